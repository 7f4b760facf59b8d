/*
 * Dismisses the loader dialog and then runs LargeFilesFragment.navigateAfterClean for the captured
 * fragment. invoke casts its arguments to a CoroutineScope and a Continuation, create copies
 * $loader and the fragment into a new instance, and that instance runs its body once with Unit.
 */
package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment;

import app.dialogs.RateDialogFragment;

public final class FilesFinishCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The dialog to close; create passes the same reference to each copy.
     */
    public final RateDialogFragment $loader;
    public final LargeFilesFragment this$0;

    public FilesFinishCoroutine(kotlin.coroutines.Continuation completion, RateDialogFragment rateDialogFragment, LargeFilesFragment largeFilesFragment) {
        super(2, completion);
        this.$loader = rateDialogFragment;
        this.this$0 = largeFilesFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new FilesFinishCoroutine(completion, this.$loader, this.this$0);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        FilesFinishCoroutine coroutine = (FilesFinishCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        this.$loader.dismissSafely();
        // Reached only after dismissSafely returns, so an exception there skips the navigation.
        LargeFilesFragment.navigateAfterClean(this.this$0);
        return kotlin.Unit.INSTANCE;
    }
}
