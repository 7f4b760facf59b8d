package app.alsalor.scan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.binding.AlsaLorScanBinding;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

/**
 * Reveals primaryViewA and primaryViewB together. The Secondary, Tertiary and Single variants
 * differ only in which binding views they touch.
 */
public final class ShowPrimaryViewsAnimation extends K8.h_2 implements R8.p_2 {

    public final AlsaLorScanFragment scanFragment;
    public final AlsaLorScanBinding binding;

    public ShowPrimaryViewsAnimation(AlsaLorScanFragment scanFragment, AlsaLorScanBinding binding, I8.e_2 completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object scope, Object obj) {
        ShowPrimaryViewsAnimation lambda = (ShowPrimaryViewsAnimation) create((c9.D_2) scope, (I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(Object obj, I8.e_2 completion) {
        return new ShowPrimaryViewsAnimation(scanFragment, binding, completion);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        E8.a_2.f(obj);
        // This expects the fragment to be attached, because getContext() returns null once it is
        // detached.
        Animation showAnimation = AnimationUtils.loadAnimation(scanFragment.getContext(), 2130772167);
        // The views are made visible before animating, since a hidden view would not draw the
        // animation. Sharing one Animation object keeps both views in step.
        binding.primaryViewA.setVisibility(View.VISIBLE);
        binding.primaryViewB.setVisibility(View.VISIBLE);
        binding.primaryViewA.startAnimation(showAnimation);
        binding.primaryViewB.startAnimation(showAnimation);
        return E8.B_2.a;
    }
}
