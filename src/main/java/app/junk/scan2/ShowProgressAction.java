/*
 * Coroutine body that starts the display shown after a clean. It formats the view model's
 * bytesTotalE and passes the sum of a stored prefs value and that byte count back to the prefs
 * object. It then starts two 4000 ms animations on the ad-loading binding. The float animation
 * counts from the formatted size down to zero through a MultiCaseFunction that holds the binding
 * and the size, while a color animation runs alongside through a BatteryUiCallback.
 */
package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;

import app.ads.BatteryUiCallback;
import app.ads.MultiCaseFunction;
import app.junk.scan.JunkScanViewModel;
import app.ui.binding.AdLoadingBinding;
import app.util.AppUtils;
import app.util.AppUtilsKt;
import app.util.SizeValue;

import com.facebook.appevents.AppEventsSettings;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShowProgressAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JunkCleanFragment fragment;

    public final AdLoadingBinding binding;

    public ShowProgressAction(JunkCleanFragment fragment, AdLoadingBinding adLoadingBinding, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.binding = adLoadingBinding;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowProgressAction(this.fragment, this.binding, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowProgressAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        JunkCleanFragment fragment = this.fragment;
        // The float animation starts from getSize of this formatted value, not from the raw byte
        // count in bytesTotalE.
        SizeValue sizeValue = AppUtils.INSTANCE.formatSize(fragment.getViewModel().bytesTotalE);
        App app = App.instance;
        // This runs once per run of the body, before either animation is started.
        AppEventsSettings.getPrefs().t(AppEventsSettings.getPrefs().b() + fragment.getViewModel().bytesTotalE);
        AdLoadingBinding adLoadingBinding = this.binding;
        MultiCaseFunction callback = new MultiCaseFunction(12, adLoadingBinding, sizeValue);
        // Count the cleaned size down to zero and animate the colors over the same 4 seconds.
        AppUtilsKt.runFloatAnimation(this.fragment, sizeValue.getSize(), 0.0f, 4000L, (Function1) callback);
        AppUtilsKt.startColorAnimation(fragment, 4000L, (Function1) new BatteryUiCallback(adLoadingBinding, 23));
        return Unit.INSTANCE;
    }
}
