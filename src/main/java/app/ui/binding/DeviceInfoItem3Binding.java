/*
 * Inflates one device info row and checks for its title and content views, building the binding
 * only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;
import com.facebook.appevents.ViewFinder;

/** Binding of R.layout.device_info_item3, the row of DeviceInfoItem3. */
public final class DeviceInfoItem3Binding implements ViewBinding {

    public final LinearLayout root;

    public final TextView infoItemTitle;

    public final TextView infoItemContent;

    public DeviceInfoItem3Binding(LinearLayout root, TextView infoItemTitle, TextView infoItemContent) {
        this.root = root;
        this.infoItemTitle = infoItemTitle;
        this.infoItemContent = infoItemContent;
    }

    public static DeviceInfoItem3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps view as the row rather than the parent, and the
        // LinearLayout cast at the end depends on that. The manual addView then attaches the row
        // when asked.
        View view = inflater.inflate(R.layout.device_info_item3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The lookups are nested so that id is left at the first missing one. A null title throws
        // with info_item_title, and a found title with a null content throws with
        // info_item_content.
        int id = R.id.info_item_title;
        TextView infoItemTitle = (TextView) ViewFinder.findChildViewById(id, view);
        if (infoItemTitle != null) {
            id = R.id.info_item_content;
            TextView infoItemContent = (TextView) ViewFinder.findChildViewById(id, view);
            if (infoItemContent != null) {
                return new DeviceInfoItem3Binding((LinearLayout) view, infoItemTitle, infoItemContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
