package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment;

import app.dialogs.RateDialogFragment;

/**
 * Runs when large-file work ends. It closes the loader, then behaves like a back press.
 */
public final class FilesFinishCoroutine extends K8.h_2 implements R8.p_2 {
    public final RateDialogFragment $loader;
    public final LargeFilesFragment this$0;

    public FilesFinishCoroutine(I8.e_2 completion, RateDialogFragment rateDialogFragment, LargeFilesFragment largeFilesFragment) {
        super(2, completion);
        this.$loader = rateDialogFragment;
        this.this$0 = largeFilesFragment;
    }

    @Override
    public final I8.e_2 create(Object obj, I8.e_2 completion) {
        return new FilesFinishCoroutine(completion, this.$loader, this.this$0);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        FilesFinishCoroutine coroutine = (FilesFinishCoroutine) create((c9.D_2) obj, (I8.e_2) completion);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        // Dismissing before handleBackPressed keeps the loader from staying over the previous
        // screen.
        this.$loader.dismissSafely();
        LargeFilesFragment.handleBackPressed(this.this$0);
        return E8.B_2.a;
    }
}
