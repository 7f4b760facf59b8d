/*
 * Coroutine body that makes the binding's singleView visible and plays the junk3_row_in animation
 * on it, loading the animation through the fragment's Context. invoke builds a new instance via
 * create that holds the same fragment and binding, and runs it once with Unit.
 */
package app.alsalor.scan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.binding.AlsaLorScanBinding;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

public final class ShowSingleViewAnimation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AlsaLorScanFragment scanFragment;
    public final AlsaLorScanBinding binding;

    public ShowSingleViewAnimation(AlsaLorScanFragment scanFragment, AlsaLorScanBinding binding, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object scope, Object obj) {
        ShowSingleViewAnimation lambda = (ShowSingleViewAnimation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ShowSingleViewAnimation(scanFragment, binding, completion);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A new Animation is loaded on each run rather than kept in a field.
        Animation showAnimation = AnimationUtils.loadAnimation(scanFragment.getContext(), com.alterel.junk.cleaner.dradavo.R.anim.junk3_row_in);
        // Shown first, then animated, so the view is visible when the animation starts.
        binding.singleView.setVisibility(View.VISIBLE);
        binding.singleView.startAnimation(showAnimation);
        return kotlin.Unit.INSTANCE;
    }
}
