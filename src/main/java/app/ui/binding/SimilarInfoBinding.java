/*
 * Gives the similar-photos page typed fields for its views. These are the preview image and
 * overlay, the empty view, the content and list areas, the select-all, delete and clean parts, and
 * the auto-clean switch with its label. The constructor takes seventeen views and only stores
 * them, without inflating or checking for null. Whoever builds it must therefore pass each view in
 * parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** Binding of fragment_similar_info, the similar-photos list page. */
public final class SimilarInfoBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ImageView previewImage;
    public final FrameLayout previewOverlay;
    public final FrameLayout emptyView;
    public final TextView selectedSizeText;
    public final ImageView selectAllIcon;
    public final LinearLayout contentView;
    public final LinearLayout selectAllButton;
    public final LottieAnimationView cleanAnimation;
    /**
     * cleanAnimation, cleanIcon and cleanText are separate fields, so the animation, icon and
     * label of the clean control are reached independently.
     */
    public final ImageView cleanIcon;
    public final RelativeLayout deleteButton;
    public final RecyclerView recyclerView;
    public final LinearLayout autoCleanLabel;
    public final SwitchMaterial autoCleanSwitch;
    public final RelativeLayout listContainer;
    public final AppToolbar toolbar;
    public final TextView cleanText;

    /**
     * Several parameters share a type, and same-typed ones can be swapped without a compile error.
     * There are three LinearLayouts (contentView, selectAllButton, autoCleanLabel), three
     * RelativeLayouts (root, deleteButton, listContainer), three ImageViews and two each of
     * FrameLayout and TextView.
     */
    public SimilarInfoBinding(RelativeLayout root, ImageView previewImage, FrameLayout previewOverlay, FrameLayout emptyView,
            TextView selectedSizeText, ImageView selectAllIcon, LinearLayout contentView, LinearLayout selectAllButton,
            LottieAnimationView cleanAnimation, ImageView cleanIcon, RelativeLayout deleteButton, RecyclerView recyclerView,
            LinearLayout autoCleanLabel, SwitchMaterial autoCleanSwitch, RelativeLayout listContainer, AppToolbar toolbar,
            TextView cleanText) {
        this.root = root;
        this.previewImage = previewImage;
        this.previewOverlay = previewOverlay;
        this.emptyView = emptyView;
        this.selectedSizeText = selectedSizeText;
        this.selectAllIcon = selectAllIcon;
        this.contentView = contentView;
        this.selectAllButton = selectAllButton;
        this.cleanAnimation = cleanAnimation;
        this.cleanIcon = cleanIcon;
        this.deleteButton = deleteButton;
        this.recyclerView = recyclerView;
        this.autoCleanLabel = autoCleanLabel;
        this.autoCleanSwitch = autoCleanSwitch;
        this.listContainer = listContainer;
        this.toolbar = toolbar;
        this.cleanText = cleanText;
    }

    /**
     * Returns the RelativeLayout page root passed to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
