/*
 * Builds the result card's binding from an existing view. bind looks up the four children, checks
 * that each exists and passes them to a private constructor, so bind is the only way to create
 * one. getRoot returns the card row itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;

/** Binding of R.layout.result_item, the card inside ResultItemView. */
public final class ResultItemBinding implements ViewBinding {

    public final LinearLayout llMain;

    public final ImageView icLogo;

    public final TextView memorySize;

    public final TextView tvContent;

    public final TextView tvBtn;

    private ResultItemBinding(LinearLayout llMain, ImageView icLogo, TextView memorySize, TextView tvContent, TextView tvBtn) {
        this.llMain = llMain;
        this.icLogo = icLogo;
        this.memorySize = memorySize;
        this.tvContent = tvContent;
        this.tvBtn = tvBtn;
    }

    /** The root of result_item is the card row itself (ll_main); each child is required. */
    public static ResultItemBinding bind(View view) {
        // Index order matters: views[0] to views[3] are cast to icon, size, content and button in
        // this order, so the ids array and the constructor call must change together.
        int[] ids = {R.id.ic_logo, R.id.memory_size, R.id.tv_content, R.id.tv_btn};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            // A missing child fails at once with a NullPointerException that names its resource.
            // For example, if tv_content is absent, the loop stops at i = 2 and reports that ID.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // Only null is checked above; a child or root of the wrong class throws ClassCastException
        // on these casts.
        return new ResultItemBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3]);
    }

    @Override
    public final View getRoot() {
        return this.llMain;
    }
}
