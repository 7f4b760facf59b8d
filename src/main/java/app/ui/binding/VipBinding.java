/*
 * Holds typed references to the subscription screen: the close area, banner, purchase layout with
 * its animated button, and five text views. Its creator looks up the views and passes them in
 * constructor order. Java allows getRoot to return LinearLayout instead of View, so callers get
 * the root without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of R.layout.activity_vip (the VIP subscription screen). */
public final class VipBinding implements ViewBinding {

    public final LinearLayout root;
    public final FrameLayout closeIv;
    public final ImageView bannerIv;
    public final LinearLayout buyLayout;
    public final LottieAnimationView lottieBtn;
    /** The price line, then the policy and restore links. */
    public final TextView priceTv;
    public final TextView monthlyTv;
    public final TextView yearlyTv;
    public final TextView descTv;
    public final TextView featureTv;

    /**
     * Each argument is stored in the field of the same name, in the same order, without any check.
     */
    public VipBinding(LinearLayout root, FrameLayout closeIv, ImageView bannerIv, LinearLayout buyLayout,
                      LottieAnimationView lottieBtn, TextView priceTv, TextView monthlyTv, TextView yearlyTv,
                      TextView descTv, TextView featureTv) {
        this.root = root;
        this.closeIv = closeIv;
        this.bannerIv = bannerIv;
        this.buyLayout = buyLayout;
        this.lottieBtn = lottieBtn;
        this.priceTv = priceTv;
        this.monthlyTv = monthlyTv;
        this.yearlyTv = yearlyTv;
        this.descTv = descTv;
        this.featureTv = featureTv;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }
}
