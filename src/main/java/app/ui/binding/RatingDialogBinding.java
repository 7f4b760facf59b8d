/*
 * Collects the rating dialog's views: the submit button, five star views, the action icon, the
 * rating row, three Lottie animations and a ScaleRatingBar. The constructor stores its thirteen
 * arguments in parameter order, so a caller must pass the views in exactly that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.ScaleRatingBar;

/** Binding of layout 0x7f0d0221 (dialog_rating), the view of RatingDialog. */
public final class RatingDialogBinding implements ViewBinding {

    public final FrameLayout root;

    public final Button submitButton;

    /**
     * star1 to star5 are typed as plain View, so swapping two of them still compiles, and any view
     * class is accepted.
     */
    public final View star1;

    public final View star2;

    public final View star3;

    public final View star4;

    public final View star5;

    public final ImageView actionIcon;

    public final LinearLayout ratingLayout;

    /**
     * starIntroAnimation, starLoopAnimation and emojiAnimation are three separate Lottie views
     * sharing one type, so their argument order is not checked by the compiler either.
     */
    public final LottieAnimationView starIntroAnimation;

    public final LottieAnimationView starLoopAnimation;

    public final LottieAnimationView emojiAnimation;

    public final ScaleRatingBar ratingBar;

    public RatingDialogBinding(FrameLayout root, Button submitButton, View star1, View star2, View star3, View star4, View star5,
            ImageView actionIcon, LinearLayout ratingLayout, LottieAnimationView starIntroAnimation,
            LottieAnimationView starLoopAnimation, LottieAnimationView emojiAnimation, ScaleRatingBar ratingBar) {
        this.root = root;
        this.submitButton = submitButton;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.actionIcon = actionIcon;
        this.ratingLayout = ratingLayout;
        this.starIntroAnimation = starIntroAnimation;
        this.starLoopAnimation = starLoopAnimation;
        this.emojiAnimation = emojiAnimation;
        this.ratingBar = ratingBar;
    }

    /**
     * Returns the FrameLayout root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
