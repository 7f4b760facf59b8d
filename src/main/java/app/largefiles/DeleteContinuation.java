/*
 * Continuation state for LargeFilesDeleteFragment.showInterstitialThenNavigate: on resume it
 * stores the incoming result and then calls that function again, passing itself.
 */
package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

public final class DeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LargeFilesDeleteFragment L$0;
    public Object result;
    /**
     * Only the sign bit is set on resume, so a label of 1 becomes 1 | Integer.MIN_VALUE and its
     * low bits still read 1.
     */
    public int label;
    public final LargeFilesDeleteFragment this$0;

    public DeleteContinuation(LargeFilesDeleteFragment largeFilesDeleteFragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return LargeFilesDeleteFragment.showInterstitialThenNavigate(this.this$0, this);
    }
}
