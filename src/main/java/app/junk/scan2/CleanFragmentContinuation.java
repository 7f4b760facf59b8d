/*
 * Saved state used to suspend and resume JunkCleanFragment.onCleanFinished, holding the fragment,
 * the resume result and a state label between steps.
 */
package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for JunkCleanFragment.finishCleaning.
public final class CleanFragmentContinuation extends ContinuationImpl {

    public JunkCleanFragment spilledFragment;
    public Object result;
    public int label;
    public final JunkCleanFragment fragment;

    public CleanFragmentContinuation(JunkCleanFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so onCleanFinished picks up from label instead of
        // starting over.
        this.label |= 0x80000000;
        return this.fragment.onCleanFinished(this);
    }
}
