/*
 * Continuation object for FullCleaningFragment.awaitCleanState. Each resume stores the result,
 * sets the top bit of label and re-enters awaitCleanState with itself.
 */
package app.alsalor.scan;

import app.dialogs.RatingDialog;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment;

public final class ScanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FullCleaningFragment savedFragment;
    public RatingDialog cleanState;
    public Object result;
    public int label;
    public final FullCleaningFragment cleaningFragment;

    public ScanContinuation(FullCleaningFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.cleaningFragment = fragment;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets bit 31 and keeps the lower bits, so a label of 2 becomes
        // Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return FullCleaningFragment.awaitCleanState(this.cleaningFragment, this);
    }
}
