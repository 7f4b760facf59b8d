package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

import app.dialogs.RateDialogFragment;

/**
 * Runs after deletion. It closes the loader and then leaves the delete screen.
 */
public final class DeleteCoroutine extends K8.h_2 implements R8.p_2 {
    public final RateDialogFragment $loader;
    public final LargeFilesDeleteFragment this$0;

    public DeleteCoroutine(I8.e_2 completion, RateDialogFragment rateDialogFragment, LargeFilesDeleteFragment largeFilesDeleteFragment) {
        super(2, completion);
        this.$loader = rateDialogFragment;
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final I8.e_2 create(Object obj, I8.e_2 completion) {
        return new DeleteCoroutine(completion, this.$loader, this.this$0);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        DeleteCoroutine coroutine = (DeleteCoroutine) create((c9.D_2) obj, (I8.e_2) completion);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        // Dismissing first keeps the dialog from lingering over the next screen.
        this.$loader.dismissSafely();
        LargeFilesDeleteFragment.navigateAfterClean(this.this$0);
        return E8.B_2.a;
    }
}
