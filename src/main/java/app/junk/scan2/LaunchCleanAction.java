package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;

import androidx.lifecycle.d0;

import c9.E_2;
import E8.B_2;
import E8.a_2;
import I8.e_2;
import K8.h_2;
import R8.l_2;

public final class LaunchCleanAction extends h_2 implements l_2 {

    public final JunkCleanFragment fragment;

    public LaunchCleanAction(JunkCleanFragment fragment, e_2 completion) {
        super(1, completion);
        this.fragment = fragment;
    }

    @Override
    public final e_2 create(e_2 completion) {
        return new LaunchCleanAction(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LaunchCleanAction) create((e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        JunkCleanFragment fragment = this.fragment;
        E_2.v(d0.f(fragment), null, 0, new ShowContentCoroutine(fragment, null), 3);
        return B_2.a;
    }
}
