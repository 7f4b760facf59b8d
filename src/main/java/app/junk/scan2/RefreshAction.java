package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import c9.D_2;
import E8.B_2;
import E8.a_2;
import I8.e_2;
import K8.h_2;
import R8.p_2;

public final class RefreshAction extends h_2 implements p_2 {

    public final JunkScanFragment fragment;

    public RefreshAction(JunkScanFragment fragment, e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new RefreshAction(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshAction) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        this.fragment.startScan();
        return B_2.a;
    }
}
