/*
 * Holds the root view and its Lottie animation view for the ad loading layout; bind looks the
 * animation up by ID and throws at once if the layout does not contain it.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.R;

/** Binding of R.layout.ad_loading_view, which AdLoadingView inflates into itself. */
public final class AdLoadingViewBinding implements ViewBinding {

    public final View root;

    public final LottieAnimationView svgaIv;

    private AdLoadingViewBinding(View root, LottieAnimationView svgaIv) {
        this.root = root;
        this.svgaIv = svgaIv;
    }

    public static AdLoadingViewBinding bind(View view) {
        LottieAnimationView svgaIv = view.findViewById(R.id.svga_iv);
        if (svgaIv == null) {
            // The message names the missing ID, so a layout mismatch shows up at bind time rather
            // than later as a null field.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.svga_iv));
        }
        return new AdLoadingViewBinding(view, svgaIv);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
