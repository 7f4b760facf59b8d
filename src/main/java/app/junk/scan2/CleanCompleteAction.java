package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;

import app.dialogs.RateDialogFragment;

import c9.D_2;
import E8.B_2;
import E8.a_2;
import I8.e_2;
import K8.h_2;
import R8.p_2;

public final class CleanCompleteAction extends h_2 implements p_2 {

    public final RateDialogFragment dialog;

    public final JunkCleanFragment fragment;

    public CleanCompleteAction(e_2 completion, RateDialogFragment rateDialogFragment, JunkCleanFragment fragment) {
        super(2, completion);
        this.dialog = rateDialogFragment;
        this.fragment = fragment;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new CleanCompleteAction(completion, this.dialog, this.fragment);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CleanCompleteAction) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        this.dialog.dismissSafely();
        JunkCleanFragment.navigateNext(this.fragment);
        return B_2.a;
    }
}
