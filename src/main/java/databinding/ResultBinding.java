/*
 * Inflates fragment_result and holds its views as final fields: inflate inflates the layout,
 * checks that each of the seven required ids is present, then builds the binding from findViewById
 * lookups, and getRoot returns the inflated view. The private constructor means inflate is the
 * only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.R;

/**
 * Binding of R.layout.fragment_result, the shared result screen (ResultFragment): the panel with
 * the title and the summary line, the suggestion cards and the ad slot.
 */
public final class ResultBinding implements ViewBinding {

    public final View root;

    public final AppToolbar toolbar;

    public final View spacer;

    public final LinearLayout resultPanel;

    public final TextView titleText;

    /**
     * Bound to R.id.result_summary, the summary line under the title.
     */
    public final TextView autoCleanText;

    public final LinearLayout cardContainer;

    public final FrameLayout adContainer;

    private ResultBinding(View root, AppToolbar toolbar, View spacer, LinearLayout resultPanel, TextView titleText,
            TextView autoCleanText, LinearLayout cardContainer, FrameLayout adContainer) {
        this.root = root;
        this.toolbar = toolbar;
        this.spacer = spacer;
        this.resultPanel = resultPanel;
        this.titleText = titleText;
        this.autoCleanText = autoCleanText;
        this.cardContainer = cardContainer;
        this.adContainer = adContainer;
    }

    public static ResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent rather than the layout's own
        // root, so root and the lookups below start from the parent.
        View root = inflater.inflate(R.layout.fragment_result, parent, attachToParent);
        int[] ids = {R.id.toolbar, R.id.result_spacer, R.id.result_panel, R.id.result_title, R.id.result_summary,
                R.id.result_cards, R.id.result_ad_container};
        for (int id : ids) {
            // The first id not found stops inflation with a NullPointerException that names the
            // missing resource, so a layout edit that drops a view fails here rather than at first
            // use.
            if (root.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // Every lookup is repeated after the check, so none of these arguments is null; each
        // result is cast by type inference to the field's view type.
        return new ResultBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.result_spacer),
                root.findViewById(R.id.result_panel), root.findViewById(R.id.result_title), root.findViewById(R.id.result_summary),
                root.findViewById(R.id.result_cards), root.findViewById(R.id.result_ad_container));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
