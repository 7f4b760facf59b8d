/*
 * Binds the standby-setting row. bind finds four children by id, throws a NullPointerException at
 * the first missing one, and passes them with the root to the constructor, which stores them under
 * the field names its comment gives. getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;
import com.facebook.appevents.ViewFinder;

public final class LinearTextImageBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView iconImage;

    public final ImageView leadingIcon;

    public final TextView titleText;

    public final TextView contentText;

    /**
     * The first ImageView is leadingIcon and the second iconImage. The first TextView is the content
     * and the second the title.
     */
    public LinearTextImageBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2) {
        this.root = linearLayout;
        this.contentText = textView;
        this.leadingIcon = imageView;
        this.iconImage = imageView2;
        this.titleText = textView2;
    }

    /** Binds the standby_setting_view layout. */
    public static LinearTextImageBinding bind(View view) {
        // The order must follow the constructor: content, leading icon, second image, then title.
        // So standby_setting_icon becomes leadingIcon and standby_setting_action becomes
        // iconImage.
        int[] ids = {R.id.standby_setting_content, R.id.standby_setting_icon, R.id.standby_setting_action, R.id.standby_setting_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The view passed in must be a LinearLayout, or this cast throws ClassCastException.
        return new LinearTextImageBinding((LinearLayout) view, (TextView) views[0], (ImageView) views[1], (ImageView) views[2], (TextView) views[3]);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
