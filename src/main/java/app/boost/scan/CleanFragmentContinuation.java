/*
 * Holds the suspended state of a PhoneBoostCleanFragment.openResultPage call. When it is resumed,
 * invokeSuspend stores the incoming result, flags the label, and re-enters openResultPage with
 * this same object.
 */
package app.boost.scan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment;

public final class CleanFragmentContinuation extends ContinuationImpl {
    public PhoneBoostCleanFragment currentFragment;
    public final PhoneBoostCleanFragment fragment;
    public Object result;
    public int label;

    public CleanFragmentContinuation(PhoneBoostCleanFragment phoneBoostCleanFragment, Continuation continuation) {
        super(continuation);
        this.fragment = phoneBoostCleanFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return PhoneBoostCleanFragment.openResultPage(this.fragment, this);
    }
}
