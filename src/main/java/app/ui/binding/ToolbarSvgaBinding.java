package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class ToolbarSvgaBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final RelativeLayout root;

    public final TextView statusLabel;

    public final LottieAnimationView lottieView;

    public final SVGAImageView body;

    public final AppToolbar toolbarView;

    public final TextView toolbarTitle;

    /**
     * The variant comes from the caller. Every child view is kept for any value: statusLabel,
     * lottieView, body, toolbarView and toolbarTitle, in argument order.
     */
    public ToolbarSvgaBinding(RelativeLayout relativeLayout, TextView textView, LottieAnimationView lottieAnimationView, SVGAImageView sVGAImageView, AppToolbar appToolbar, TextView textView2, int i) {
        this.variant = i;
        this.root = relativeLayout;
        this.statusLabel = textView;
        this.lottieView = lottieAnimationView;
        this.body = sVGAImageView;
        this.toolbarView = appToolbar;
        this.toolbarTitle = textView2;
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
