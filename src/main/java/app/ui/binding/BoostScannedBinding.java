/*
 * Holds the views of the phone boost list as final fields that a caller fills once through the
 * constructor. Nothing here inflates a layout or looks views up, so whoever builds it must pass
 * views that belong to the same inflated tree. The root LinearLayout is what getRoot hands to
 * whatever hosts the page.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;

/**
 * Binding of the phone boost list (BoostScannedFragment): memory use, the running apps and the
 * clean button.
 */
public final class BoostScannedBinding implements ViewBinding {

    public final LinearLayout root;

    public final FrameLayout cleanButton;

    public final LottieAnimationView lottieCleanClick;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final AppToolbar toolbar;

    public final TextView selectedCountText;

    public final TextView titleText;

    public final TextView percentText;

    public final TextView memoryText;

    /**
     * Arguments are assigned by position. The four TextViews share one type, so swapping them
     * compiles but shows the wrong text. Their order is selected count, title, percent, memory.
     */
    public BoostScannedBinding(LinearLayout linearLayout, FrameLayout frameLayout, LottieAnimationView lottieAnimationView, ProgressBar progressBar, RecyclerView recyclerView, AppToolbar appToolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = linearLayout;
        this.cleanButton = frameLayout;
        this.lottieCleanClick = lottieAnimationView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = appToolbar;
        this.selectedCountText = textView;
        this.titleText = textView2;
        this.percentText = textView3;
        this.memoryText = textView4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
