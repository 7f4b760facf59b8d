package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportItem1;
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportItem2;
import com.alterel.junk.cleaner.dradavo.battery.ExRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

public final class ChargeReportBinding implements ViewBinding {

    public final LinearLayout root;

    public final SVGAImageView animationView;

    public final TextView captionText;

    public final LinearLayout contentLayout;

    public final ExRelativeLayout footerContainer;

    public final TextView footerText;

    public final TextView footerView;

    public final LinearLayout headerLayout;

    public final ChargeReportItem2 item_2;

    public final ChargeReportItem2 item_3;

    public final ChargeReportItem1 item_4;

    public final ChargeReportItem1 item_0;

    public final ChargeReportItem1 item_5;

    public final ChargeReportItem2 item_6;

    public final SVGAImageView lottie;

    public final LinearLayout params;

    public final AppToolbar toolbar;

    public final ChargeReportItem2 item_1;

    public final TextView summaryText;

    public final TextView titleText;

    public final RelativeLayout widget;

    /**
     * Arguments map in order. The ChargeReportItem1 values fill item_0, item_4 and item_5. The
     * ChargeReportItem2 values fill item_1, item_2, item_3 and item_6.
     */
    public ChargeReportBinding(LinearLayout linearLayout, TextView textView, ChargeReportItem1 chargeReportItem1, ChargeReportItem2 chargeReportItem2, LinearLayout linearLayout2, ChargeReportItem2 chargeReportItem3, ChargeReportItem2 chargeReportItem4, LinearLayout linearLayout3, RelativeLayout relativeLayout, SVGAImageView sVGAImageView, TextView textView2, LinearLayout linearLayout4, TextView textView3, ChargeReportItem1 chargeReportItem5, ChargeReportItem1 chargeReportItem6, ChargeReportItem2 chargeReportItem7, SVGAImageView sVGAImageView2, TextView textView4, TextView textView5, AppToolbar appToolbar, ExRelativeLayout exRelativeLayout) {
        this.root = linearLayout;
        // The TextViews map in order to titleText, summaryText, footerText, captionText and
        // footerView.
        this.titleText = textView;
        this.item_0 = chargeReportItem1;
        this.item_1 = chargeReportItem2;
        this.contentLayout = linearLayout2;
        this.item_2 = chargeReportItem3;
        this.item_3 = chargeReportItem4;
        this.params = linearLayout3;
        this.widget = relativeLayout;
        // The first SVGAImageView becomes animationView and the second becomes lottie.
        this.animationView = sVGAImageView;
        this.summaryText = textView2;
        this.headerLayout = linearLayout4;
        this.footerText = textView3;
        this.item_4 = chargeReportItem5;
        this.item_5 = chargeReportItem6;
        this.item_6 = chargeReportItem7;
        this.lottie = sVGAImageView2;
        this.captionText = textView4;
        this.footerView = textView5;
        this.toolbar = appToolbar;
        this.footerContainer = exRelativeLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
