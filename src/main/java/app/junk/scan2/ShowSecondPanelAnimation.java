/*
 * Coroutine body that makes the second panel of the scan screen visible and runs load_fade_out on
 * it. The fragment supplies only the context for the animation. The panel view comes from the
 * binding passed at construction, and the body completes without suspending.
 */
package app.junk.scan2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import app.ui.binding.FragmentScanBinding;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowSecondPanelAnimation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JunkScanFragment fragment;

    /**
     * The binding is held from construction, so later changes to the fragment's binding do not
     * change which panel view is animated.
     */
    public final FragmentScanBinding binding;

    public ShowSecondPanelAnimation(JunkScanFragment fragment, FragmentScanBinding fragmentScanBinding, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.binding = fragmentScanBinding;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowSecondPanelAnimation(this.fragment, this.binding, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowSecondPanelAnimation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Each run loads its own Animation, so no animation instance is shared with the other
        // panels.
        Animation animation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.load_fade_out);
        FragmentScanBinding fragmentScanBinding = this.binding;
        // The panel is shown before the animation starts, so the animation runs on a visible view.
        fragmentScanBinding.secondPanel.setVisibility(View.VISIBLE);
        fragmentScanBinding.secondPanel.startAnimation(animation);
        return Unit.INSTANCE;
    }
}
