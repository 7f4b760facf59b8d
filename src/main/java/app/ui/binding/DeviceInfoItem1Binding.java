/*
 * Inflates one device info tile and looks up its icon, title and content in turn. It returns a
 * binding only when all three are found, and otherwise throws with the name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;
import com.facebook.appevents.ViewFinder;

/** Binding of R.layout.device_info_item1, the tile of DeviceInfoItem1. */
public final class DeviceInfoItem1Binding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView iconIv;

    public final TextView titleTv;

    public final TextView contentTv;

    public DeviceInfoItem1Binding(LinearLayout root, ImageView iconIv, TextView titleTv, TextView contentTv) {
        this.root = root;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.contentTv = contentTv;
    }

    public static DeviceInfoItem1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tile is inflated detached, so view is the tile itself rather than the parent. It is
        // then added to parent only when attachToParent is true.
        View view = inflater.inflate(R.layout.device_info_item1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the id tried last, so when a lookup comes back null the exception below
        // names that view. For example, a found icon and a missing title leave id at
        // info_item_title.
        int id = R.id.info_item_icon;
        ImageView iconIv = (ImageView) ViewFinder.findChildViewById(id, view);
        if (iconIv != null) {
            id = R.id.info_item_title;
            TextView titleTv = (TextView) ViewFinder.findChildViewById(id, view);
            if (titleTv != null) {
                id = R.id.info_item_content;
                TextView contentTv = (TextView) ViewFinder.findChildViewById(id, view);
                if (contentTv != null) {
                    return new DeviceInfoItem1Binding((LinearLayout) view, iconIv, titleTv, contentTv);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
