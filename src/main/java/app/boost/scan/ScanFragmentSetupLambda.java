package app.boost.scan;

import app.ads.TaggedHolder;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

import c9.N_2;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment;
import com.alterel.junk.cleaner.dradavo.view.ScanView;

/**
 * Sets up the scan screen in order: animation, tip text, navigation checks, then the state
 * observer.
 */
public final class ScanFragmentSetupLambda extends K8.h_2 implements R8.p_2 {
    public Object scope;
    public final PhoneBoostScanFragment fragment;

    public ScanFragmentSetupLambda(PhoneBoostScanFragment phoneBoostScanFragment, I8.e_2 continuation) {
        super(2, continuation);
        this.fragment = phoneBoostScanFragment;
    }

    @Override
    public final I8.e_2 create(Object value, I8.e_2 continuation) {
        ScanFragmentSetupLambda scanFragmentSetupLambda = new ScanFragmentSetupLambda(this.fragment, continuation);
        // Keeps the scope so invokeSuspend can launch the observer in it.
        scanFragmentSetupLambda.scope = value;
        return scanFragmentSetupLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ScanFragmentSetupLambda) create((c9.D_2) value, (I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        c9.D_2 coroutineScope = (c9.D_2) this.scope;
        PhoneBoostScanFragment phoneBoostScanFragment = this.fragment;
        TaggedHolder binding = phoneBoostScanFragment.binding;
        // If the binding or a view is null, that UI step is skipped and setup continues.
        if (binding != null) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) binding.graph;
            if (lottieAnimationView != null) {
                AppUtilsKt.playLottie(lottieAnimationView, "phone_boost_scan.json", -1);
            }
        }
        TaggedHolder tipsBinding = phoneBoostScanFragment.binding;
        if (tipsBinding != null) {
            ScanView scanView = (ScanView) tipsBinding.entries;
            if (scanView != null) {
                scanView.getTipsTv().setText(phoneBoostScanFragment.getString(R.string.please_wait));
            }
        }
        // Each navigation step runs only when its check reports it is not yet done.
        if (!NavigationHelper.isNavigationReady(phoneBoostScanFragment)) {
            NavigationHelper.prepareNavigation(phoneBoostScanFragment);
        }
        if (!NavigationHelper.isDestinationSet(phoneBoostScanFragment)) {
            NavigationHelper.setDestination(phoneBoostScanFragment);
        }
        // The observer is launched in the captured scope only after all UI and navigation setup.
        c9.E_2.v(coroutineScope, N_2.b, 0, new ScanStateObserver(phoneBoostScanFragment, null), 2);
        return E8.B_2.a;
    }
}
