/*
 * Stores the progress block's ConstraintLayout root, its progress bar and three text views as
 * given. The constructor neither inflates nor looks anything up, so whoever builds it supplies the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.layout_scan_view, the progress block inside ScanView. */
public final class ScanViewBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ProgressBar pbScan;

    public final TextView tvPro;

    public final TextView tvScan;

    public final TextView tvScanContent;

    public ScanViewBinding(ConstraintLayout root, ProgressBar pbScan, TextView tvPro, TextView tvScan, TextView tvScanContent) {
        this.root = root;
        this.pbScan = pbScan;
        this.tvPro = tvPro;
        this.tvScan = tvScan;
        this.tvScanContent = tvScanContent;
    }

    /**
     * Returns the ConstraintLayout root passed to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
