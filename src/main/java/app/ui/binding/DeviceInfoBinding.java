/*
 * Binds either of two device-info layouts into one set of loosely typed slots, and variant records
 * which constructor filled them: 1 for the sixteen-view constructor, 0 for the one inflate uses.
 * inflate looks up nineteen ids, folds five of them into a TaggedHolder for the header, and passes
 * the rest to the variant-0 constructor. The getters cast slots back to the types the variant-0
 * constructor stores, so they expect a binding made by inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.device.view.BatteryOptView;
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoItem1;
import com.alterel.junk.cleaner.dradavo.device.view.ElectricCurrentRunningView;
import com.alterel.junk.cleaner.dradavo.device.view.TempRunningView;
import com.opensource.svgaplayer.SVGAImageView;

import app.ads.TaggedHolder;
import app.ui.holder.FooterBinding;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.ViewFinder;

public final class DeviceInfoBinding implements ViewBinding {

    // Which of the two layouts this binding was created for; the other fields hold that layout's views
    public final int variant;

    public final RelativeLayout root;

    /**
     * View-typed because variant 1 stores an ImageView here and variant 0 stores the
     * device_info_temp_value text.
     */
    public final View subtitle;

    public final TextView title;

    public final FrameLayout frame;

    /**
     * Object-typed because variant 1 stores a FooterBinding here and variant 0 stores the
     * device_info_temp_counter TextView.
     */
    public final Object footer;

    public final View anim;

    public final View bottomItem;

    public final View historyDate;

    public final ViewGroup question;

    /**
     * Variant 1 stores a RecyclerView here and variant 0 stores the TaggedHolder built in inflate.
     */
    public final Object duration;

    public final View charge;

    public final TextView desc;

    /**
     * Variant 1 stores an SVGAImageView here and variant 0 stores the device_info_temp
     * LinearLayout.
     */
    public final View info;

    public final View tempInfo;

    public final AppToolbar toolbar;

    public final TextView value;

    public DeviceInfoBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, FrameLayout frameLayout, FooterBinding footerBinding, ImageView imageView2, LottieAnimationView lottieAnimationView, ImageView imageView3, RelativeLayout relativeLayout2, RecyclerView recyclerView, RelativeLayout relativeLayout3, TextView textView2, SVGAImageView sVGAImageView, RelativeLayout relativeLayout4, AppToolbar appToolbar, TextView textView3) {
        this.variant = 1;
        this.root = relativeLayout;
        this.subtitle = imageView;
        this.title = textView;
        this.frame = frameLayout;
        this.footer = footerBinding;
        this.anim = imageView2;
        this.bottomItem = lottieAnimationView;
        this.historyDate = imageView3;
        this.question = relativeLayout2;
        this.duration = recyclerView;
        this.charge = relativeLayout3;
        this.desc = textView2;
        this.info = sVGAImageView;
        this.tempInfo = relativeLayout4;
        this.toolbar = appToolbar;
        this.value = textView3;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so variant does not affect the result.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * Apart from the root, the parameters follow inflate's indices, except that the TaggedHolder
     * takes the fifth view slot in place of indices four to eight.
     */
    public DeviceInfoBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, DeviceInfoItem1 deviceInfoItem1, DeviceInfoItem1 deviceInfoItem12, TaggedHolder taggedHolder, DeviceInfoItem1 deviceInfoItem13, DeviceInfoItem1 deviceInfoItem14, TextView textView3, ElectricCurrentRunningView electricCurrentRunningView, TextView textView4, FrameLayout frameLayout, LinearLayout linearLayout, TempRunningView tempRunningView, AppToolbar appToolbar, TextView textView5) {
        this.variant = 0;
        this.root = relativeLayout;
        this.title = textView;
        this.desc = textView2;
        this.anim = deviceInfoItem1;
        this.bottomItem = deviceInfoItem12;
        this.duration = taggedHolder;
        this.historyDate = deviceInfoItem13;
        this.question = deviceInfoItem14;
        this.value = textView3;
        this.charge = electricCurrentRunningView;
        this.subtitle = textView4;
        this.frame = frameLayout;
        this.info = linearLayout;
        this.tempInfo = tempRunningView;
        this.toolbar = appToolbar;
        this.footer = textView5;
    }

    /**
     * Variant 0 from fragment_device_info. The header (battery view, hours, minutes, unit) is held
     * in a TaggedHolder; the getters below name the variant-0 fields as the battery screen reads
     * them.
     */
    public static DeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_device_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Indices 0 to 3 and 9 to 18 go straight to constructor slots, while 4 to 8 (header,
        // battery, hour, minute, unit) go into the TaggedHolder. So views[9],
        // device_info_capacity, is the sixth view argument and lands in historyDate.
        int[] ids = {R.id.device_info_current, R.id.device_info_level, R.id.device_info_voltage, R.id.device_info_health, R.id.device_info_header, R.id.device_info_battery, R.id.device_info_hour, R.id.device_info_minute, R.id.device_info_unit, R.id.device_info_capacity, R.id.device_info_technology, R.id.device_info_plug, R.id.device_info_current_chart, R.id.device_info_temp_value, R.id.device_info_frame, R.id.device_info_temp, R.id.device_info_temp_chart, R.id.toolbar, R.id.device_info_temp_counter};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A missing id stops here with a NullPointerException naming it, before any view is
            // cast.
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The layout must match these casts: views[4] must be a LinearLayout and views[5] a
        // BatteryOptView, or a ClassCastException follows.
        TaggedHolder header = new TaggedHolder((LinearLayout) views[4], (BatteryOptView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8]);
        return new DeviceInfoBinding((RelativeLayout) view, (TextView) views[0], (TextView) views[1], (DeviceInfoItem1) views[2], (DeviceInfoItem1) views[3], header, (DeviceInfoItem1) views[9], (DeviceInfoItem1) views[10], (TextView) views[11], (ElectricCurrentRunningView) views[12], (TextView) views[13], (FrameLayout) views[14], (LinearLayout) views[15], (TempRunningView) views[16], (AppToolbar) views[17], (TextView) views[18]);
    }

    public TextView getTitleText() {
        return title;
    }

    public TextView getIconView() {
        // getIconView returns desc, the device_info_level text.
        return desc;
    }

    public DeviceInfoItem1 getLeftView() {
        // Holds device_info_voltage in variant 0; getMiddleView's bottomItem holds
        // device_info_health.
        return (DeviceInfoItem1) anim;
    }

    public DeviceInfoItem1 getMiddleView() {
        return (DeviceInfoItem1) bottomItem;
    }

    public TaggedHolder getInfoHolder() {
        return (TaggedHolder) duration;
    }

    public DeviceInfoItem1 getRightView() {
        // Holds device_info_capacity; getBottomContainer below returns device_info_technology.
        return (DeviceInfoItem1) historyDate;
    }

    public DeviceInfoItem1 getBottomContainer() {
        return (DeviceInfoItem1) question;
    }

    public TextView getListHolder() {
        // getListHolder returns value, the device_info_plug text.
        return value;
    }

    public ElectricCurrentRunningView getChargeView() {
        return (ElectricCurrentRunningView) charge;
    }

    public TextView getSubtitleText() {
        // Valid only for variant 0, where subtitle is the device_info_temp_value text; in variant
        // 1 it holds an ImageView and this cast throws ClassCastException.
        return (TextView) subtitle;
    }

    public FrameLayout getFrameContainer() {
        return frame;
    }

    public LinearLayout getTempContainer() {
        return (LinearLayout) info;
    }

    public TempRunningView getTempView() {
        return (TempRunningView) tempInfo;
    }

    public TextView getCounterText() {
        // footer is the device_info_temp_counter text in variant 0.
        return (TextView) footer;
    }
}
