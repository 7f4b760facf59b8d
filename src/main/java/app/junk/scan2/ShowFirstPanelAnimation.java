package app.junk.scan2;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import app.ui.binding.FragmentScanBinding;

import c9.D_2;
import E8.B_2;
import E8.a_2;
import I8.e_2;
import K8.h_2;
import R8.p_2;

public final class ShowFirstPanelAnimation extends h_2 implements p_2 {

    public final JunkScanFragment fragment;

    public final FragmentScanBinding binding;

    public ShowFirstPanelAnimation(JunkScanFragment fragment, FragmentScanBinding fragmentScanBinding, e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.binding = fragmentScanBinding;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new ShowFirstPanelAnimation(this.fragment, this.binding, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowFirstPanelAnimation) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        Animation animation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.load_fade_out);
        FragmentScanBinding fragmentScanBinding = this.binding;
        fragmentScanBinding.firstPanel.setVisibility(0);
        fragmentScanBinding.firstPanel.startAnimation(animation);
        return B_2.a;
    }
}
