package app.alsalor.scan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.binding.AlsaLorScanBinding;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

/**
 * Reveals only singleView, so there is no second view to keep in step.
 */
public final class ShowSingleViewAnimation extends K8.h_2 implements R8.p_2 {

    public final AlsaLorScanFragment scanFragment;
    public final AlsaLorScanBinding binding;

    public ShowSingleViewAnimation(AlsaLorScanFragment scanFragment, AlsaLorScanBinding binding, I8.e_2 completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object scope, Object obj) {
        ShowSingleViewAnimation lambda = (ShowSingleViewAnimation) create((c9.D_2) scope, (I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(Object obj, I8.e_2 completion) {
        return new ShowSingleViewAnimation(scanFragment, binding, completion);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        E8.a_2.f(obj);
        // The fragment must be attached here, because getContext() returns null after detach.
        Animation showAnimation = AnimationUtils.loadAnimation(scanFragment.getContext(), 2130772167);
        // The view is made visible first, since a hidden view would not draw the animation.
        binding.singleView.setVisibility(View.VISIBLE);
        binding.singleView.startAnimation(showAnimation);
        return E8.B_2.a;
    }
}
