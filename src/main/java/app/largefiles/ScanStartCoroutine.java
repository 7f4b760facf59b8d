package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment;

import app.dialogs.RateDialogFragment;

/**
 * Holds the loader dialog and the scan fragment, and passes the fragment on to
 * ScanFinishCoroutine.
 */
public final class ScanStartCoroutine extends K8.h_2 implements R8.p_2 {
    public final RateDialogFragment $loader;
    public final LargeFilesScanFragment this$0;

    public ScanStartCoroutine(I8.e_2 completion, RateDialogFragment rateDialogFragment, LargeFilesScanFragment largeFilesScanFragment) {
        super(2, completion);
        this.$loader = rateDialogFragment;
        this.this$0 = largeFilesScanFragment;
    }

    @Override
    public final I8.e_2 create(Object obj, I8.e_2 completion) {
        return new ScanStartCoroutine(completion, this.$loader, this.this$0);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ScanStartCoroutine coroutine = (ScanStartCoroutine) create((c9.D_2) obj, (I8.e_2) completion);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        // The loader goes away first so it does not stay over the screen opened next.
        this.$loader.dismissSafely();
        LargeFilesScanFragment largeFilesScanFragment = this.this$0;
        // The follow-up is handed to c9.E_2.v with a null completion, so nothing here waits on it.
        c9.E_2.v(c9.E_2.d(), null, 0, new ScanFinishCoroutine(largeFilesScanFragment, null), 3);
        return E8.B_2.a;
    }
}
