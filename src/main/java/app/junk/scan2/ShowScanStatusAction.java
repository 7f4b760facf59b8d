/*
 * Coroutine body that sets the scan screen's status text to the system-normal string and starts
 * the given animation on the status view. It reads the fragment's binding at run time rather than
 * holding one, so both steps are skipped when that binding is null.
 */
package app.junk.scan2;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import app.ui.binding.FragmentScanBinding;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowScanStatusAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JunkScanFragment fragment;

    /**
     * The animation is made by the caller and reused as it is on every run.
     */
    public final Animation animation;

    public ShowScanStatusAction(JunkScanFragment fragment, Animation animation, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowScanStatusAction(this.fragment, this.animation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowScanStatusAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FragmentScanBinding scanBinding = this.fragment.binding;
        // A null binding means there is no view to update, so the text step is skipped.
        TextView textView = scanBinding != null ? scanBinding.statusText : null;
        if (textView != null) {
            textView.setText(this.fragment.getString(R.string.texr_system_normal));
        }
        // The binding is read again here instead of reusing the first read, and it is checked for
        // null on its own.
        FragmentScanBinding latestBinding = this.fragment.binding;
        View view = latestBinding != null ? latestBinding.statusView : null;
        if (view != null) {
            view.startAnimation(this.animation);
        }
        return Unit.INSTANCE;
    }
}
