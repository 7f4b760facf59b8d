/*
 * Inflates the home tab and caches a reference to each of its views: the premium and upgrade
 * header, the main button, the feature rows and tiles, and the chart pager with its back, title,
 * next and indicator controls. inflate is the only way to create one, since the constructor is
 * private. It inflates fragment_new_home and passes the ScrollView root to the constructor, which
 * resolves each other field by ID in one pass. Callers then read the public final fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.home.home.HomeItemView1;
import com.alterel.junk.cleaner.dradavo.home.home.HomeItemView2;

/** Binding of R.layout.fragment_new_home, the home tab (NewHomeFragment). */
public final class FragmentNewHomeBinding implements ViewBinding {

    public final ScrollView root;
    public final ImageView premiumIcon;
    public final TextView upgradeIcon;
    public final TextView mainButton;
    /**
     * HomeItemView1 rows and HomeItemView2 tiles are custom views. findViewById's generic result
     * is cast to the field's type on assignment, so an ID bound to a different view class throws
     * ClassCastException in the constructor.
     */
    public final HomeItemView1 junkCleanView;
    public final HomeItemView1 batteryView;
    public final HomeItemView1 secondaryView;
    public final HomeItemView2 largeFilesItem;
    public final HomeItemView2 deepCleanItem;
    public final HomeItemView2 screenshotItem;
    public final HomeItemView2 similarItem;
    public final HomeItemView2 compressItem;
    public final HomeItemView2 speedTestItem;
    public final HomeItemView2 notificationItem;
    public final HomeItemView2 wallpaperItem;
    public final HomeItemView2 clockItem;
    public final HomeItemView2 appUsageItem;
    public final HomeItemView2 recentUsageItem;
    public final HomeItemView2 networkItem;
    public final TextView backButton;
    public final TextView titleText;
    public final TextView nextButton;
    public final ViewPager viewPager;
    public final LinearLayout indicatorContainer;

    /**
     * Java's findViewById returns null for an ID absent from the layout, and nothing here checks
     * for that. Such a field stays null until its first use throws.
     */
    private FragmentNewHomeBinding(ScrollView root) {
        this.root = root;
        this.premiumIcon = root.findViewById(R.id.home_premium_icon);
        this.upgradeIcon = root.findViewById(R.id.home_upgrade_icon);
        this.mainButton = root.findViewById(R.id.home_main_button);
        this.junkCleanView = root.findViewById(R.id.home_junk_item);
        this.batteryView = root.findViewById(R.id.home_battery_item);
        this.secondaryView = root.findViewById(R.id.home_notify_clean_item);
        this.largeFilesItem = root.findViewById(R.id.home_large_item);
        this.deepCleanItem = root.findViewById(R.id.home_deep_item);
        this.screenshotItem = root.findViewById(R.id.home_screenshot_item);
        this.similarItem = root.findViewById(R.id.home_similar_item);
        this.compressItem = root.findViewById(R.id.home_compress_item);
        this.speedTestItem = root.findViewById(R.id.home_speed_item);
        this.notificationItem = root.findViewById(R.id.home_notify_item);
        this.wallpaperItem = root.findViewById(R.id.home_wallpaper_item);
        this.clockItem = root.findViewById(R.id.home_clock_item);
        this.appUsageItem = root.findViewById(R.id.home_app_usage_item);
        this.recentUsageItem = root.findViewById(R.id.home_recent_usage_item);
        this.networkItem = root.findViewById(R.id.home_network_item);
        // These five IDs share the home_chart prefix and make up the chart block around viewPager.
        this.backButton = root.findViewById(R.id.home_chart_back);
        this.titleText = root.findViewById(R.id.home_chart_title);
        this.nextButton = root.findViewById(R.id.home_chart_next);
        this.viewPager = root.findViewById(R.id.home_chart_pager);
        this.indicatorContainer = root.findViewById(R.id.home_chart_indicator);
    }

    /**
     * When attachToParent is false, the returned view is the top element of fragment_new_home, and
     * the ScrollView cast applies to it; parent may be null.
     */
    public static FragmentNewHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_home, parent, attachToParent);
        return new FragmentNewHomeBinding((ScrollView) root);
    }

    /**
     * Returns the ScrollView stored at construction, typed as View.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
