package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.lihang.ShadowLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Binding of the battery usage page (CallaNixFragment): the header with the level and the time
 * left, the per-app list and the usage-access panel.
 */
public final class CallaNixUsageBinding implements ViewBinding {

    public final RelativeLayout root;

    /** The battery time left from the measured discharge rate. */
    public final TextView timeText;

    /** The header, coloured by the battery level. */
    public final LinearLayout headerLayout;

    public final ContentLoadingProgressBar loadingBar;

    public final TextView estimateTimeTv;

    public final CircularProgressBar progressBar;

    public final RecyclerView recyclerView;

    /** Shown when no app has a usage estimate. */
    public final TextView emptyText;

    public final ShadowLayout usageListLayout;

    public final AppToolbar toolbar;

    public final Button grantButton;

    public final RelativeLayout permissionLayout;

    public final TextView useTimeTv;

    public CallaNixUsageBinding(RelativeLayout relativeLayout, TextView textView, LinearLayout linearLayout, ContentLoadingProgressBar contentLoadingProgressBar, TextView textView2, CircularProgressBar circularProgressBar, RecyclerView recyclerView, TextView textView3, ShadowLayout shadowLayout, AppToolbar appToolbar, Button button, RelativeLayout relativeLayout2, TextView textView4) {
        this.root = relativeLayout;
        this.timeText = textView;
        this.headerLayout = linearLayout;
        this.loadingBar = contentLoadingProgressBar;
        this.estimateTimeTv = textView2;
        this.progressBar = circularProgressBar;
        this.recyclerView = recyclerView;
        this.emptyText = textView3;
        this.usageListLayout = shadowLayout;
        this.toolbar = appToolbar;
        this.grantButton = button;
        this.permissionLayout = relativeLayout2;
        this.useTimeTv = textView4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
