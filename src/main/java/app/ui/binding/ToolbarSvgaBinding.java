/*
 * Binds the cleaning-progress layout without its ad view, storing each view under both the
 * original field names and the names the deep-clean page uses. inflate finds five children by id
 * and builds variant 0, and the constructor fills both name sets from the same arguments. getRoot
 * returns the RelativeLayout root for every variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    // The names the deep-clean page uses for the same views
    public final TextView titleText;
    public final TextView subtitleText;
    public final LottieAnimationView animationView;
    public final SVGAImageView svgaView;
    public final AppToolbar toolbar;
    // The size text under the title (MultiCaseFunction 5), as AdLoadingBinding.sizeText
    public final TextView valueText;

    public ToolbarSvgaBinding(RelativeLayout relativeLayout, TextView textView, LottieAnimationView lottieAnimationView, SVGAImageView sVGAImageView, AppToolbar appToolbar, TextView textView2, int i) {
        this.variant = i;
        this.root = relativeLayout;
        // The first TextView (adloading_subtitle from inflate) backs statusLabel, subtitleText and
        // valueText; the second (adloading_title) backs toolbarTitle and titleText.
        this.statusLabel = textView;
        this.lottieView = lottieAnimationView;
        this.body = sVGAImageView;
        this.toolbarView = appToolbar;
        this.toolbarTitle = textView2;
        this.titleText = textView2;
        this.subtitleText = textView;
        this.animationView = lottieAnimationView;
        this.svgaView = sVGAImageView;
        this.toolbar = appToolbar;
        this.valueText = textView;
    }

    /** Inflates the cleaning page (layout fragment_clean_progress, whose ad cover stays hidden). */
    public static ToolbarSvgaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(com.alterel.junk.cleaner.dradavo.R.layout.fragment_clean_progress, parent, attachToParent);
        // These are plain findViewById calls with no null check, so an absent id leaves its fields
        // null; the root must be a RelativeLayout or the cast throws ClassCastException.
        return new ToolbarSvgaBinding((RelativeLayout) view,
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_subtitle),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_lottie),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_svga),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_toolbar),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_title), 0);
    }

    @Override
    public final View getRoot() {
        // Both branches return root.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
