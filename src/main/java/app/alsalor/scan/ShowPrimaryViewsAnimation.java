/*
 * Coroutine body that reveals the binding's two primary views and plays the junk3_row_in animation
 * on them. The fragment is used only to get a Context for loading the animation. invoke makes a
 * fresh instance through create, with the same fragment and binding, and runs it once.
 */
package app.alsalor.scan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.binding.AlsaLorScanBinding;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

public final class ShowPrimaryViewsAnimation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AlsaLorScanFragment scanFragment;
    public final AlsaLorScanBinding binding;

    public ShowPrimaryViewsAnimation(AlsaLorScanFragment scanFragment, AlsaLorScanBinding binding, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object scope, Object obj) {
        ShowPrimaryViewsAnimation lambda = (ShowPrimaryViewsAnimation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ShowPrimaryViewsAnimation(scanFragment, binding, completion);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // One Animation object is loaded and started on both views, so they share its timing and
        // run together.
        Animation showAnimation = AnimationUtils.loadAnimation(scanFragment.getContext(), com.alterel.junk.cleaner.dradavo.R.anim.junk3_row_in);
        // Visibility is set before startAnimation, so the views are already shown when the
        // animation begins.
        binding.primaryViewA.setVisibility(View.VISIBLE);
        binding.primaryViewB.setVisibility(View.VISIBLE);
        binding.primaryViewA.startAnimation(showAnimation);
        binding.primaryViewB.startAnimation(showAnimation);
        return kotlin.Unit.INSTANCE;
    }
}
