/*
 * Inflates one charge report row and checks that its title and content views exist before wrapping
 * them, with the root, in a binding.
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

/** Binding of R.layout.charge_report_item1, a row of the charge report. */
public final class ChargeReportItem1Binding implements ViewBinding {

    public final LinearLayout root;

    public final TextView titleTv;

    public final TextView contentTv;

    public ChargeReportItem1Binding(LinearLayout root, TextView titleTv, TextView contentTv) {
        this.root = root;
        this.titleTv = titleTv;
        this.contentTv = contentTv;
    }

    public static ChargeReportItem1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps view as the row itself, because with true
        // LayoutInflater returns the parent instead and the lookups and casts below would work on
        // the wrong view. The row is added to parent by hand afterwards.
        View view = inflater.inflate(R.layout.charge_report_item1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The ids are in the order the constructor takes them, so views[0] is the title and
        // views[1] the content.
        int[] ids = {R.id.charge_item_title, R.id.charge_item_content};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new ChargeReportItem1Binding((LinearLayout) view, (TextView) views[0], (TextView) views[1]);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
