/*
 * Wallpaper choice screen. onCreate inflates wallpaper_pop, checks that all five views exist,
 * wraps them in a SplashViews binding and gives each view a WallpaperClickListener with its own
 * index. onStart handles a pending choice: when pendingAction is 1 to 4, it checks that this app's
 * live wallpaper is active and that the stored wallpaperIcon equals pendingAction. It logs
 * WP_SET_SUC or WP_SET_FAIL and then clears pendingAction.
 */
package com.alterel.junk.cleaner.dradavo.wallpaper;

import com.facebook.appevents.i_2;
import com.facebook.appevents.g_2;
import app.encoding.SplashViews;

import app.util.BatteryDataStore;
import app.util.AnalyticsLogger;

import app.junk.scan.BaseActivity;

import wallpaper.WallpaperClickListener;
import wallpaper.WallpaperEngine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.R;

public final class WalllPaperActivity extends BaseActivity {
    public static final int defaultValue = 0;

    /**
     * 0 means no check is pending; values 1 to 4 are compared with the stored wallpaperIcon on the
     * next onStart.
     */
    public int pendingAction;

    public SplashViews binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Records that the user left this screen with the back button.
        AnalyticsLogger.logEvent2("WP_PAGE_RT");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.wallpaper_pop, null, false);
        // i follows the ID being looked up, so the exception at the end names the first view that
        // was missing.
        int i = R.id.iconView;
        ImageView imageView = (ImageView) i_2.g(R.id.iconView, inflate);
        if (imageView != null) {
            i = R.id.titleView;
            TextView textView = (TextView) i_2.g(R.id.titleView, inflate);
            if (textView != null) {
                i = R.id.subtitleView;
                TextView textView2 = (TextView) i_2.g(R.id.subtitleView, inflate);
                if (textView2 != null) {
                    i = R.id.descriptionView;
                    TextView textView3 = (TextView) i_2.g(R.id.descriptionView, inflate);
                    if (textView3 != null) {
                        i = R.id.actionView;
                        TextView textView4 = (TextView) i_2.g(R.id.actionView, inflate);
                        if (textView4 != null) {
                            // The layout root is cast to LinearLayout, so the root of
                            // wallpaper_pop must be one or this cast throws ClassCastException.
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            this.binding = new SplashViews(linearLayout, imageView, textView, textView2, textView3, textView4, 4);
                            setContentView(linearLayout);
                            AnalyticsLogger.logEvent2("WP_PAGE");
                            SplashViews binding = this.binding;
                            // Each of the five views gets its own index, 0 for the icon through 4
                            // for the action view, passed to WallpaperClickListener together with
                            // this activity.
                            if (binding != null) {
                                ((ImageView)binding.getIconView()).setOnClickListener(new WallpaperClickListener(this, 0));
                                ((TextView)binding.getTitleView()).setOnClickListener(new WallpaperClickListener(this, 1));
                                ((TextView)binding.getSubtitleView()).setOnClickListener(new WallpaperClickListener(this, 2));
                                ((TextView)binding.getDescriptionView()).setOnClickListener(new WallpaperClickListener(this, 3));
                                ((TextView)binding.getActionView()).setOnClickListener(new WallpaperClickListener(this, 4));
                            }
                            // Returning here skips the throw below, which runs only when one of
                            // the lookups returned null.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID left in i into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.pendingAction == 1 || this.pendingAction == 2 || this.pendingAction == 3 || this.pendingAction == 4) { // check whether the chosen wallpaper was applied
            boolean serviceValue = SetWallpaperService1.defaultValue;
            // Success needs both an active live wallpaper of this app and a stored wallpaperIcon equal to pendingAction. Every
            // other case logs WP_SET_FAIL.
            if (WallpaperEngine.isActive(this)) {
                App app = App.instance;
                BatteryDataStore store = g_2.o();
                // For example, pendingAction 3 with a stored icon of 3 logs WP_SET_SUC and passes
                // the wp_set_suc string to i_2.s, while a stored icon of 2 logs WP_SET_FAIL.
                if (this.pendingAction == store.getWallpaperIcon()) {
                    AnalyticsLogger.logEvent2("WP_SET_SUC");
                    i_2.s(this, this.getString(R.string.wp_set_suc));
                } else {
                    AnalyticsLogger.logEvent2("WP_SET_FAIL");
                }
            } else {
                AnalyticsLogger.logEvent2("WP_SET_FAIL");
            }
        }
        // pendingAction is cleared on every onStart, so a later return to the screen does not
        // repeat the check.
        this.pendingAction = 0;
    }

}
