/*
 * Bundles a scan screen's LinearLayout root with a Lottie animation, the ScanView and the top
 * AppToolbar, all found by the caller. It also holds a variant number the caller passes to tell
 * the sharing layouts apart, and getRoot returns the same root for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.view.ScanView;

import androidx.viewbinding.ViewBinding;

public final class ScanBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final LinearLayout root;

    public final LottieAnimationView icHome;

    public final ScanView scanner;

    public final AppToolbar topBar;

    public ScanBinding(LinearLayout linearLayout, LottieAnimationView lottieAnimationView, ScanView scanView, AppToolbar appToolbar, int i) {
        this.variant = i;
        this.root = linearLayout;
        this.icHome = lottieAnimationView;
        this.scanner = scanView;
        this.topBar = appToolbar;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
