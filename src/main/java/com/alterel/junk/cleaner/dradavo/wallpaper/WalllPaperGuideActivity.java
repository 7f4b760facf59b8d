/*
 * Wallpaper guide popup. onCreate inflates wallpaper_guide_pop, requires its image and text views,
 * wraps them in a WallpaperGuideBinding and logs WP_GUIDE_POP. It then gives the image and the
 * text a GuideClickListener with index 0 and 1. Pressing back logs WP_GUIDE_CLOSE.
 */
package com.alterel.junk.cleaner.dradavo.wallpaper;

import com.facebook.appevents.i_2;
import app.junk.scan.BaseActivity;

import wallpaper.GuideClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.junk.cleaner.dradavo.R;

import app.ui.binding.WallpaperGuideBinding;

import app.util.AnalyticsLogger;

public final class WalllPaperGuideActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public WallpaperGuideBinding binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AnalyticsLogger.logEvent2("WP_GUIDE_CLOSE");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.wallpaper_guide_pop, null, false);
        // i holds the ID being checked, so the exception can name whichever view is missing.
        int i = R.id.guideImageView;
        ImageView imageView = (ImageView) i_2.g(R.id.guideImageView, inflate);
        if (imageView != null) {
            i = R.id.guideTextView;
            TextView textView = (TextView) i_2.g(R.id.guideTextView, inflate);
            if (textView != null) {
                // The root is cast to LinearLayout, so the layout must use one as its root.
                LinearLayout linearLayout = (LinearLayout) inflate;
                this.binding = new WallpaperGuideBinding(linearLayout, imageView, textView, 17);
                setContentView(linearLayout);
                AnalyticsLogger.logEvent2("WP_GUIDE_POP");
                WallpaperGuideBinding binding = this.binding;
                if (binding != null) {
                    ((ImageView)binding.iconView).setOnClickListener(new GuideClickListener(this, 0));
                    ((TextView)binding.titleView).setOnClickListener(new GuideClickListener(this, 1));
                }
                return;
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // ID left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
