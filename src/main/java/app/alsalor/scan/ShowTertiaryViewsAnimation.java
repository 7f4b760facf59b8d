/*
 * Coroutine body that shows the binding's two tertiary views and starts junk3_row_in on them. The
 * fragment serves only as the Context source for loading the animation. invoke makes a fresh
 * instance through create, carrying the same fragment and binding, and runs it once.
 */
package app.alsalor.scan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.binding.AlsaLorScanBinding;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

public final class ShowTertiaryViewsAnimation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AlsaLorScanFragment scanFragment;
    public final AlsaLorScanBinding binding;

    public ShowTertiaryViewsAnimation(AlsaLorScanFragment scanFragment, AlsaLorScanBinding binding, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object scope, Object obj) {
        ShowTertiaryViewsAnimation lambda = (ShowTertiaryViewsAnimation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ShowTertiaryViewsAnimation(scanFragment, binding, completion);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The same loaded Animation is started on both views, so they animate in together with one
        // timing.
        Animation showAnimation = AnimationUtils.loadAnimation(scanFragment.getContext(), com.alterel.junk.cleaner.dradavo.R.anim.junk3_row_in);
        // The views become visible before their animation starts, so the animation plays on views
        // that are shown.
        binding.tertiaryViewA.setVisibility(View.VISIBLE);
        binding.tertiaryViewB.setVisibility(View.VISIBLE);
        binding.tertiaryViewA.startAnimation(showAnimation);
        binding.tertiaryViewB.startAnimation(showAnimation);
        return kotlin.Unit.INSTANCE;
    }
}
