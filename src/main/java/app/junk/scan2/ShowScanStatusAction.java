package app.junk.scan2;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import app.ui.binding.FragmentScanBinding;

import c9.D_2;
import E8.B_2;
import E8.a_2;
import I8.e_2;
import K8.h_2;
import R8.p_2;

public final class ShowScanStatusAction extends h_2 implements p_2 {

    public final JunkScanFragment fragment;

    public final Animation animation;

    public ShowScanStatusAction(JunkScanFragment fragment, Animation animation, e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new ShowScanStatusAction(this.fragment, this.animation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowScanStatusAction) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        FragmentScanBinding scanBinding = this.fragment.binding;
        TextView textView = scanBinding != null ? scanBinding.statusText : null;
        if (textView != null) {
            textView.setText(this.fragment.getString(R.string.texr_system_normal));
        }
        FragmentScanBinding latestBinding = this.fragment.binding;
        View view = latestBinding != null ? latestBinding.statusView : null;
        if (view != null) {
            view.startAnimation(this.animation);
        }
        return B_2.a;
    }
}
