/*
 * Closes the loader dialog and then calls LargeFilesDeleteFragment.navigateAfterClean for the
 * captured fragment. invoke casts its arguments to a CoroutineScope and a Continuation, create
 * builds a new instance carrying the same $loader and fragment, and the body runs once with Unit.
 */
package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

import app.dialogs.RateDialogFragment;

public final class DeleteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The RateDialogFragment to close; create copies this same reference into every new instance.
     */
    public final RateDialogFragment $loader;
    public final LargeFilesDeleteFragment this$0;

    public DeleteCoroutine(kotlin.coroutines.Continuation completion, RateDialogFragment rateDialogFragment, LargeFilesDeleteFragment largeFilesDeleteFragment) {
        super(2, completion);
        this.$loader = rateDialogFragment;
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new DeleteCoroutine(completion, this.$loader, this.this$0);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        DeleteCoroutine coroutine = (DeleteCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Runs before navigation, so if dismissSafely throws, navigateAfterClean is never reached.
        this.$loader.dismissSafely();
        LargeFilesDeleteFragment.navigateAfterClean(this.this$0);
        return kotlin.Unit.INSTANCE;
    }
}
