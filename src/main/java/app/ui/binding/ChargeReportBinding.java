/*
 * Binds the charge-report layout. inflate finds twenty child views by id and stops with a
 * NullPointerException at the first one missing. It then casts each view to the type its
 * constructor slot expects and stores it, and the named getters hand fields to the renderer under
 * its own names, one field per getter. Every field is final and set once, and getRoot returns the
 * outer LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportItem1;
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportItem2;
import com.alterel.junk.cleaner.dradavo.battery.ExRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.ViewFinder;

public final class ChargeReportBinding implements ViewBinding {

    public final LinearLayout root;

    public final SVGAImageView animationView;

    public final TextView captionText;

    public final LinearLayout contentLayout;

    public final ExRelativeLayout footerContainer;

    public final TextView footerText;

    /**
     * The TextView found by charge_report_value; footerText comes from charge_report_footer_text
     * and footerContainer from charge_report_footer.
     */
    public final TextView footerView;

    public final LinearLayout headerLayout;

    /**
     * Each item_N field holds the view whose id ends in N+1, so item_2 is charge_report_item_3 and
     * item_0 is charge_report_item_1. Items 0, 4 and 5 are ChargeReportItem1; the rest are
     * ChargeReportItem2.
     */
    public final ChargeReportItem2 item_2;

    public final ChargeReportItem2 item_3;

    public final ChargeReportItem1 item_4;

    public final ChargeReportItem1 item_0;

    public final ChargeReportItem1 item_5;

    public final ChargeReportItem2 item_6;

    /**
     * An SVGAImageView, filled from charge_report_status.
     */
    public final SVGAImageView lottie;

    /**
     * The LinearLayout found by charge_report_list.
     */
    public final LinearLayout params;

    public final AppToolbar toolbar;

    public final ChargeReportItem2 item_1;

    public final TextView summaryText;

    public final TextView titleText;

    /**
     * The RelativeLayout found by charge_report_secondary.
     */
    public final RelativeLayout widget;

    public ChargeReportBinding(LinearLayout linearLayout, TextView textView, ChargeReportItem1 chargeReportItem1, ChargeReportItem2 chargeReportItem2, LinearLayout linearLayout2, ChargeReportItem2 chargeReportItem3, ChargeReportItem2 chargeReportItem4, LinearLayout linearLayout3, RelativeLayout relativeLayout, SVGAImageView sVGAImageView, TextView textView2, LinearLayout linearLayout4, TextView textView3, ChargeReportItem1 chargeReportItem5, ChargeReportItem1 chargeReportItem6, ChargeReportItem2 chargeReportItem7, SVGAImageView sVGAImageView2, TextView textView4, TextView textView5, AppToolbar appToolbar, ExRelativeLayout exRelativeLayout) {
        // Stores each argument as passed; inflate's id array must follow this parameter order, not
        // the field order.
        this.root = linearLayout;
        this.titleText = textView;
        this.item_0 = chargeReportItem1;
        this.item_1 = chargeReportItem2;
        this.contentLayout = linearLayout2;
        this.item_2 = chargeReportItem3;
        this.item_3 = chargeReportItem4;
        this.params = linearLayout3;
        this.widget = relativeLayout;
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

    /** Inflates R.layout.fragment_charge_report; the views are passed in the constructor's order. */
    public static ChargeReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent supply only layout params; the view is attached
        // explicitly below when asked.
        View view = inflater.inflate(R.layout.fragment_charge_report, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Index k here feeds the constructor parameter k+1, counting the root as 0. Inserting or
        // reordering an id therefore shifts every later cast, which either throws
        // ClassCastException or binds the wrong view.
        int[] ids = {R.id.charge_report_title, R.id.charge_report_item_1, R.id.charge_report_item_2, R.id.charge_report_content, R.id.charge_report_item_3, R.id.charge_report_item_4, R.id.charge_report_list, R.id.charge_report_secondary, R.id.charge_report_animation, R.id.charge_report_summary, R.id.charge_report_header, R.id.charge_report_footer_text, R.id.charge_report_item_5, R.id.charge_report_item_6, R.id.charge_report_item_7, R.id.charge_report_status, R.id.charge_report_caption, R.id.charge_report_value, R.id.toolbar, R.id.charge_report_footer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Lookups run in array order, and a null result stops the loop with that id's resource
            // name in the message.
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The inflated root itself must be a LinearLayout, or this cast throws ClassCastException.
        return new ChargeReportBinding((LinearLayout) view, (TextView) views[0], (ChargeReportItem1) views[1], (ChargeReportItem2) views[2], (LinearLayout) views[3], (ChargeReportItem2) views[4], (ChargeReportItem2) views[5], (LinearLayout) views[6], (RelativeLayout) views[7], (SVGAImageView) views[8], (TextView) views[9], (LinearLayout) views[10], (TextView) views[11], (ChargeReportItem1) views[12], (ChargeReportItem1) views[13], (ChargeReportItem2) views[14], (SVGAImageView) views[15], (TextView) views[16], (TextView) views[17], (AppToolbar) views[18], (ExRelativeLayout) views[19]);
    }

    // The names the charge report's renderer (BatteryUiCallback) reads.
    public SVGAImageView getStatusSvga() {
        return lottie;
    }

    public RelativeLayout getSecondaryContainer() {
        return widget;
    }

    public LinearLayout getListContainer() {
        return params;
    }

    public TextView getValueText() {
        // Returns footerView, the charge_report_value text, not footerText.
        return footerView;
    }

    public ChargeReportItem1 getFirstItem() {
        // The ordinal getters follow the item_N fields, so getFirstItem is charge_report_item_1
        // and getSeventhItem is charge_report_item_7.
        return item_0;
    }

    public ChargeReportItem2 getSecondItem() {
        return item_1;
    }

    public ChargeReportItem2 getThirdItem() {
        return item_2;
    }

    public ChargeReportItem2 getFourthItem() {
        return item_3;
    }

    public ChargeReportItem1 getFifthItem() {
        return item_4;
    }

    public ChargeReportItem1 getSixthItem() {
        return item_5;
    }

    public ChargeReportItem2 getSeventhItem() {
        return item_6;
    }
}
