/*
 * Hides the ad view and shows the animation view in the captured LargeFilesDeleteFragment's
 * AdLoadingBinding. As a one-argument lambda, invoke casts its argument to a Continuation, create
 * builds a copy bound to the same fragment, and the body runs with Unit.
 */
package app.largefiles;

import android.view.View;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

import app.ui.binding.AdLoadingBinding;

public final class DeleteProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final LargeFilesDeleteFragment this$0;

    public DeleteProgressCoroutine(LargeFilesDeleteFragment largeFilesDeleteFragment, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new DeleteProgressCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        DeleteProgressCoroutine deleteProgressCoroutine = (DeleteProgressCoroutine) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        deleteProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The binding is read when the body runs, and if it is null at that moment no view is
        // changed.
        AdLoadingBinding adLoadingBinding = this.this$0.binding;
        if (adLoadingBinding != null) {
            View adView = adLoadingBinding.adView;
            adView.setVisibility(View.GONE);
            // The later call wins, so the ad view ends INVISIBLE: it is hidden but still takes its
            // space in the layout.
            adView.setVisibility(View.INVISIBLE);
            // The animation view becomes visible only after the ad view is hidden.
            adLoadingBinding.animationView.setVisibility(View.VISIBLE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
