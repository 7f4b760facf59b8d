package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextImageBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Only the second ImageView is kept, as iconImage. The first TextView is the title and the
     * second the subtitle.
     */
    public LinearTextImageBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2) {
        this.root = linearLayout;
        this.titleText = textView;
        this.iconImage = imageView2;
        this.subtitleText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
