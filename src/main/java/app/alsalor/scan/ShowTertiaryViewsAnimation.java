package app.alsalor.scan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.binding.AlsaLorScanBinding;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

/**
 * Reveals tertiaryViewA and tertiaryViewB together, using the same pattern as the primary views.
 */
public final class ShowTertiaryViewsAnimation extends K8.h_2 implements R8.p_2 {

    public final AlsaLorScanFragment scanFragment;
    public final AlsaLorScanBinding binding;

    public ShowTertiaryViewsAnimation(AlsaLorScanFragment scanFragment, AlsaLorScanBinding binding, I8.e_2 completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object scope, Object obj) {
        ShowTertiaryViewsAnimation lambda = (ShowTertiaryViewsAnimation) create((c9.D_2) scope, (I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(Object obj, I8.e_2 completion) {
        return new ShowTertiaryViewsAnimation(scanFragment, binding, completion);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        E8.a_2.f(obj);
        // The fragment must be attached here, because getContext() is null after detach.
        Animation showAnimation = AnimationUtils.loadAnimation(scanFragment.getContext(), 2130772167);
        // Both views become visible before they animate, otherwise nothing would be drawn.
        // Starting one Animation object on both keeps their timing identical.
        binding.tertiaryViewA.setVisibility(View.VISIBLE);
        binding.tertiaryViewB.setVisibility(View.VISIBLE);
        binding.tertiaryViewA.startAnimation(showAnimation);
        binding.tertiaryViewB.startAnimation(showAnimation);
        return E8.B_2.a;
    }
}
