/*
 * Holds the battery widget's views and the kind number given at construction. The constructor
 * takes ImageView, LottieAnimationView, ProgressBar and TextView, but the fields are plain View. A
 * reader must cast a field back, for example levelBar to ProgressBar, before calling that type's
 * methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of R.layout.battery_opt_view (kind 8), the content of BatteryOptView: battery icon,
 * charging animation, level bar, level number and unit.
 */
public final class ViewBindingHolder implements ViewBinding {

    /**
     * kind is stored as passed and not checked against the views.
     */
    public final int kind;

    public final FrameLayout root;

    public final View batteryIcon;

    public final View chargingLottie;

    public final View levelBar;

    public final View levelText;

    public final View levelUnit;

    public ViewBindingHolder(FrameLayout root, ImageView batteryIcon, LottieAnimationView chargingLottie, ProgressBar levelBar, TextView levelText, TextView levelUnit, int kind) {
        this.kind = kind;
        this.root = root;
        this.batteryIcon = batteryIcon;
        this.chargingLottie = chargingLottie;
        this.levelBar = levelBar;
        this.levelText = levelText;
        this.levelUnit = levelUnit;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
