/*
 * Holds the views of the cleaning-progress layout and stores most of them under several field
 * names, so screens that use different names read the same objects. inflate builds variant 0 by
 * finding six children by id, while the constructor looks up the guide image itself. getRoot
 * returns the root RelativeLayout for every variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

    // The names the cleaning screens use for the same views
    public final AdLoadingView adLoadingView;
    public final TextView titleText;
    public final LottieAnimationView animationView;
    public final SVGAImageView svgaView;
    public final AppToolbar toolbar;
    public final TextView subtitleText;
    public final TextView sizeText;
    // The title and the guide picture, as the ad-loading steps of the cleaning page name them
    public final TextView tvTitle;
    public final ImageView ivMainGuide;

    public AdLoadingBinding(RelativeLayout relativeLayout, AdLoadingView adLoadingView, TextView textView, LottieAnimationView lottieAnimationView, SVGAImageView sVGAImageView, AppToolbar appToolbar, TextView textView2, int i) {
        this.variant = i;
        this.root = relativeLayout;
        this.adView = adLoadingView;
        this.desc = textView;
        this.lottieView = lottieAnimationView;
        this.body = sVGAImageView;
        this.toolbarView = appToolbar;
        this.percent = textView2;
        // The first TextView backs desc, titleText, sizeText and tvTitle; the second backs percent
        // and subtitleText.
        this.adLoadingView = adLoadingView;
        this.titleText = textView;
        this.animationView = lottieAnimationView;
        this.svgaView = sVGAImageView;
        this.toolbar = appToolbar;
        this.subtitleText = textView2;
        this.sizeText = textView;
        this.tvTitle = textView;
        // This view is not a constructor argument; it is found under the root, and findViewById
        // gives null if the layout has no view with that id.
        this.ivMainGuide = relativeLayout.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_guide);
    }

    /** Inflates the cleaning page (layout fragment_clean_progress). */
    public static AdLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent supply layout params while still
        // returning the inflated root. The optional addView then attaches it, so parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(com.alterel.junk.cleaner.dradavo.R.layout.fragment_clean_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // These findViewById results are not checked, so a missing id leaves a null field instead
        // of throwing; the root must be a RelativeLayout or the cast throws ClassCastException.
        return new AdLoadingBinding((RelativeLayout) view,
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_ad),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_title),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_lottie),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_svga),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_toolbar),
                view.findViewById(com.alterel.junk.cleaner.dradavo.R.id.adloading_subtitle), 0);
    }

    @Override
    public final View getRoot() {
        // Every case returns the same root, so variant does not change the result.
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
