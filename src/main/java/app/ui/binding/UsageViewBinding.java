/*
 * Holds typed references to the recent-usage screen: the toolbar, app and system pairs of tab
 * frames, titles, indicator lines, list containers, headers, recyclers and empty views, a
 * scrollable strip of three period buttons, and a permission prompt with its text and grant
 * button. The constructor stores each argument in one field. The getters return those same objects
 * under a second set of names, so both names reach one view, and a change made through either
 * shows in the other. getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.AppToolbar;

/**
 * Binding of R.layout.activity_recent_usage (BrineLiaActivity). The fields carry the names the
 * activity reads; the getters below give the names TabClickListener reads for the same views.
 */
public final class UsageViewBinding implements ViewBinding {

    public final LinearLayout root;
    public final FrameLayout actionButtonA;
    public final FrameLayout actionButtonB;
    public final FrameLayout tabApps;
    public final FrameLayout tabSystem;
    public final LinearLayout contentContainer;
    public final LinearLayout listApps;
    public final LinearLayout emptyViewA;
    public final LinearLayout listSystem;
    public final LinearLayout emptyViewB;
    public final HorizontalScrollView periodScroll;
    public final LinearLayout permissionContainer;
    public final RecyclerView recyclerApps;
    public final RecyclerView recyclerSystem;
    public final AppToolbar toolbar;
    public final TextView dayTab;
    public final TextView weekTab;
    public final TextView grantButton;
    public final TextView monthTab;
    public final TextView titleApps;
    public final TextView headerA;
    public final TextView headerB;
    public final TextView titleSystem;
    public final TextView permissionText;
    public final View lineApps;
    public final View lineSystem;

    /**
     * Parameters and fields name some views differently. tvLaunchCount, tvBackgroundCount and
     * tvForegroundCount go to dayTab, weekTab and monthTab, and tvPeriodApps and tvPeriodSystem go
     * to headerA and headerB. Callers pass all 26 views in parameter order, with tvGrant between
     * the second and third period buttons.
     */
    public UsageViewBinding(LinearLayout root, FrameLayout flActionA, FrameLayout flActionB, FrameLayout flTabApps, FrameLayout flTabSystem, LinearLayout llContent, LinearLayout llListApps, LinearLayout llEmptyApps, LinearLayout llListSystem, LinearLayout llEmptySystem, HorizontalScrollView hsvTabs, LinearLayout llPermission, RecyclerView rvApps, RecyclerView rvSystem, AppToolbar toolbar, TextView tvLaunchCount, TextView tvBackgroundCount, TextView tvGrant, TextView tvForegroundCount, TextView tvTitleApps, TextView tvPeriodApps, TextView tvPeriodSystem, TextView tvTitleSystem, TextView tvPermissionDesc, View lineApps, View lineSystem) {
        this.root = root;
        this.actionButtonA = flActionA;
        this.actionButtonB = flActionB;
        this.tabApps = flTabApps;
        this.tabSystem = flTabSystem;
        this.contentContainer = llContent;
        this.listApps = llListApps;
        this.emptyViewA = llEmptyApps;
        this.listSystem = llListSystem;
        this.emptyViewB = llEmptySystem;
        this.periodScroll = hsvTabs;
        this.permissionContainer = llPermission;
        this.recyclerApps = rvApps;
        this.recyclerSystem = rvSystem;
        this.toolbar = toolbar;
        this.dayTab = tvLaunchCount;
        this.weekTab = tvBackgroundCount;
        this.grantButton = tvGrant;
        this.monthTab = tvForegroundCount;
        this.titleApps = tvTitleApps;
        this.headerA = tvPeriodApps;
        this.headerB = tvPeriodSystem;
        this.titleSystem = tvTitleSystem;
        this.permissionText = tvPermissionDesc;
        this.lineApps = lineApps;
        this.lineSystem = lineSystem;
    }

    // The launches page and the screen-time page, their tab titles and indicators.
    public LinearLayout getLlLaunches() {
        // The launches page is listApps, so showing or hiding it through either name acts on the
        // same container.
        return listApps;
    }

    public LinearLayout getLlScreenTime() {
        return listSystem;
    }

    public TextView getTvLaunchesTab() {
        // The launches tab title is titleApps, and getTvScreenTimeTab below returns titleSystem.
        return titleApps;
    }

    public TextView getTvScreenTimeTab() {
        return titleSystem;
    }

    public View getLaunchesIndicator() {
        // The indicators are the plain View lines, so changing the visibility of one through
        // either name affects the same line.
        return lineApps;
    }

    public View getScreenTimeIndicator() {
        return lineSystem;
    }

    // The period strip and its three buttons (launches, background, foreground counts).
    public HorizontalScrollView getHsvPeriods() {
        // The period strip is periodScroll, the HorizontalScrollView passed in as hsvTabs.
        return periodScroll;
    }

    public TextView getTvDay() {
        // getTvDay, getTvWeek and getTvMonth return the views the constructor received as
        // tvLaunchCount, tvBackgroundCount and tvForegroundCount.
        return dayTab;
    }

    public TextView getTvWeek() {
        return weekTab;
    }

    public TextView getTvMonth() {
        return monthTab;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
