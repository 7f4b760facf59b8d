package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.ad.AdLoadingView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class AdLoadingBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final RelativeLayout root;

    public final AdLoadingView adView;

    public final TextView desc;

    public final LottieAnimationView lottieView;

    public final SVGAImageView body;

    public final AppToolbar toolbarView;

    public final TextView percent;

    /**
     * The variant comes from the caller, and every child view is stored whatever its value.
     * getRoot returns root for variants 0, 1 and all others alike.
     */
    public AdLoadingBinding(RelativeLayout relativeLayout, AdLoadingView adLoadingView, TextView textView, LottieAnimationView lottieAnimationView, SVGAImageView sVGAImageView, AppToolbar appToolbar, TextView textView2, int i) {
        this.variant = i;
        this.root = relativeLayout;
        this.adView = adLoadingView;
        this.desc = textView;
        this.lottieView = lottieAnimationView;
        this.body = sVGAImageView;
        this.toolbarView = appToolbar;
        this.percent = textView2;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            default:
                return this.root;
        }
    }
}
