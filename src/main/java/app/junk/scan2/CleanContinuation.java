/*
 * Saved state used to suspend and resume JunkCleanFragment.showCleanResult: the fragment, its
 * arguments bundle, the resume result and a state label are kept here between steps.
 */
package app.junk.scan2;

import android.os.Bundle;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for JunkCleanFragment.navigateToResult.
public final class CleanContinuation extends ContinuationImpl {

    public JunkCleanFragment spilledFragment;
    public Bundle arguments;
    public Object result;
    public int label;
    public final JunkCleanFragment fragment;

    public CleanContinuation(JunkCleanFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label marks this object as a resume, so showCleanResult continues from
        // its saved state rather than starting again.
        this.label |= 0x80000000;
        return this.fragment.showCleanResult(this);
    }
}
