package app.encoding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.R;
import com.facebook.appevents.ViewFinder;

/**
 * One binding class for several layouts that hold a root and five views; kind tells which layout
 * it binds, and the getters name the views of each. Kind 0 is the splash layout of SplashActivity
 * and LoadingActivity (content, logo, Lottie animation, progress, promo), 4 the wallpaper screen,
 * 6 the device clean screen, 10 the junk info dialog.
 */
public final class SplashViews implements ViewBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final int kind;

    public SplashViews(View root, View first, View second, View third, View fourth, View fifth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    public static SplashViews inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_splash, null, false);
        int[] ids = {R.id.splash_content, R.id.splash_logo, R.id.splash_lottie, R.id.splash_progress, R.id.splash_promo};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new SplashViews(view, views[0], views[1], views[2], views[3], views[4], 0);
    }

    @Override
    public View getRoot() {
        return root;
    }

    // Splash layout (kind 0)
    public View getContentLayout() {
        return first;
    }

    public ImageView getAnimationView() {
        return (ImageView) second;
    }

    public LottieAnimationView getLottieView() {
        return (LottieAnimationView) third;
    }

    public ProgressBar getProgressBar() {
        return (ProgressBar) fourth;
    }

    public View getPromoLayout() {
        return fifth;
    }

    // Device clean screen (kind 6): ad loading view, description, Lottie (getLottieView), toolbar, title
    public View getAdLoadingView() {
        return first;
    }

    public View getToolbar() {
        return fourth;
    }

    // Wallpaper screen (kind 4): icon, title, subtitle, description, action
    public View getIconView() {
        return first;
    }

    public View getSubtitleView() {
        return third;
    }

    public View getActionView() {
        return fifth;
    }

    public View getTitleView() {
        return kind == 6 ? fifth : second;
    }

    public View getDescriptionView() {
        return kind == 6 ? second : fourth;
    }

    // Junk info dialog (kind 10): icon, guide image, action, cancel, message
    public ImageView getIconImage() {
        return (ImageView) first;
    }

    public ImageView getGuideImage() {
        return (ImageView) second;
    }

    public TextView getActionButton() {
        return (TextView) third;
    }

    public TextView getCancelButton() {
        return (TextView) fourth;
    }

    public TextView getMessageText() {
        return (TextView) fifth;
    }
}
