/*
 * A two-argument suspend block that prepares the scan screen and starts watching scan state. It
 * plays the scan Lottie animation and sets a wait message, each only when the binding and view
 * exist. It then requests all-files and storage access where the checks report them missing. Last,
 * it launches scanStateObserver on the IO dispatcher inside the scope the block was created with.
 */
package app.boost.scan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ui.binding.PhoneBoostScanBinding;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment;
import com.alterel.junk.cleaner.dradavo.view.ScanView;

public final class ScanFragmentSetupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The coroutine scope passed to create; invokeSuspend launches the observer as a child of it.
     */
    public Object scope;
    public final PhoneBoostScanFragment fragment;

    public ScanFragmentSetupLambda(PhoneBoostScanFragment phoneBoostScanFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = phoneBoostScanFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ScanFragmentSetupLambda scanFragmentSetupLambda = new ScanFragmentSetupLambda(this.fragment, continuation);
        // Storing the value here is what gives invokeSuspend the caller's scope, since invoke
        // passes only Unit to the body.
        scanFragmentSetupLambda.scope = value;
        return scanFragmentSetupLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ScanFragmentSetupLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        PhoneBoostScanFragment phoneBoostScanFragment = this.fragment;
        // The binding is read again for each step, so a null binding or view skips just that step
        // and the rest still run.
        PhoneBoostScanBinding binding = phoneBoostScanFragment.getBinding();
        if (binding != null) {
            LottieAnimationView lottieAnimationView = binding.lottieView;
            if (lottieAnimationView != null) {
                AppUtilsKt.playLottie(lottieAnimationView, "phone_boost_scan.json", -1);
            }
        }
        PhoneBoostScanBinding tipsBinding = phoneBoostScanFragment.getBinding();
        if (tipsBinding != null) {
            ScanView scanView = tipsBinding.scanView;
            if (scanView != null) {
                scanView.getTipsTv().setText(phoneBoostScanFragment.getString(R.string.please_wait));
            }
        }
        // Each access request runs only when its check reports the access is not yet granted.
        if (!NavigationHelper.hasAllFilesAccess(phoneBoostScanFragment)) {
            NavigationHelper.requestAllFilesAccess(phoneBoostScanFragment);
        }
        // This check runs right after requestAllFilesAccess returns, not after the user has
        // answered it.
        if (!NavigationHelper.hasStorageAccess(phoneBoostScanFragment)) {
            NavigationHelper.requestStorageAccess(phoneBoostScanFragment);
        }
        // Running on Dispatchers.IO as a child of the captured scope, the observer is cancelled
        // along with that scope. invokeSuspend returns Unit without waiting for it.
        BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> ScanStateObserverKt.scanStateObserver((CoroutineScope) scope, phoneBoostScanFragment, continuation));
        return Unit.INSTANCE;
    }
}
