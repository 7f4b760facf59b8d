package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.view.ScanView;

/**
 * Binding of the phone boost scan (layout fragment_phone_boost_scan): the page, the icon of the
 * app being scanned, the scan animation, the progress view and the toolbar.
 */
public final class PhoneBoostScanBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    /** The page; its background follows the scan progress. */
    public final LinearLayout container;

    public final ImageView imageView;

    public final LottieAnimationView lottieView;

    public final ScanView scanView;

    public final AppToolbar toolbar;

    public PhoneBoostScanBinding(LinearLayout linearLayout, ImageView imageView, LottieAnimationView lottieAnimationView, ScanView scanView, AppToolbar appToolbar, int i) {
        this.variant = i;
        this.container = linearLayout;
        this.imageView = imageView;
        this.lottieView = lottieAnimationView;
        this.scanView = scanView;
        this.toolbar = appToolbar;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
