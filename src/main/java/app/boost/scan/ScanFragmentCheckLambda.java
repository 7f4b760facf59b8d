package app.boost.scan;

import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment;

public final class ScanFragmentCheckLambda extends K8.h_2 implements R8.l_2 {
    public final BoostScannedFragment fragment;

    public ScanFragmentCheckLambda(BoostScannedFragment boostScannedFragment, I8.e_2 continuation) {
        super(1, continuation);
        this.fragment = boostScannedFragment;
    }

    @Override
    public final I8.e_2 create(I8.e_2 continuation) {
        return new ScanFragmentCheckLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ScanFragmentCheckLambda) create((I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    /**
     * Only touches the view model and returns unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        // The getClass result is unused, and the call throws if getViewModel returns null.
        this.fragment.getViewModel().getClass();
        return E8.B_2.a;
    }
}
