/*
 * Inflates the settings tab layout and collects its cards, banner and row views into final fields
 * in one pass. The constructor is private, so inflate is the only way to get an instance. inflate
 * inflates R.layout.fragment_settings, casts the result to ScrollView and lets the constructor
 * search that tree by id. Callers then read the fields and return getRoot from their host.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.home.home.HomeItemViewSet;
import com.google.android.material.card.MaterialCardView;
import com.lihang.ShadowLayout;

/** Binding of R.layout.fragment_settings, the settings tab (SettingsFragment). */
public final class CallaNixBinding implements ViewBinding {

    public final ScrollView root;
    /** The "go premium" card shown to users without a subscription. */
    public final MaterialCardView adCard;
    public final View vipItem;
    /** The subscribed state: expiry text and badge. */
    public final ConstraintLayout promoLayout;
    public final TextView premiumText;
    public final ImageView premiumIcon;
    public final ShadowLayout premiumBanner;
    public final HomeItemViewSet wallpaperItem;
    public final HomeItemViewSet ratingItem;
    public final HomeItemViewSet privacyItem;
    public final HomeItemViewSet languageItem;
    public final HomeItemViewSet reminderItem;
    public final HomeItemViewSet settingsItem;
    public final HomeItemViewSet feedbackItem;

    /**
     * Each field comes from findViewById on the root, which yields null for an id absent from the
     * tree. A missing view therefore shows up later as a null field rather than as an error here.
     */
    private CallaNixBinding(ScrollView root) {
        this.root = root;
        this.adCard = root.findViewById(R.id.settings_ad_card);
        this.vipItem = root.findViewById(R.id.settings_vip_item);
        this.promoLayout = root.findViewById(R.id.settings_promo_layout);
        this.premiumText = root.findViewById(R.id.settings_premium_text);
        this.premiumIcon = root.findViewById(R.id.settings_premium_icon);
        this.premiumBanner = root.findViewById(R.id.settings_premium_banner);
        this.wallpaperItem = root.findViewById(R.id.settings_wallpaper_item);
        this.ratingItem = root.findViewById(R.id.settings_rating_item);
        this.privacyItem = root.findViewById(R.id.settings_privacy_item);
        this.languageItem = root.findViewById(R.id.settings_language_item);
        this.reminderItem = root.findViewById(R.id.settings_reminder_item);
        // The field named settingsItem is bound to the settings_restore_item row, so code that
        // uses settingsItem is working on that row.
        this.settingsItem = root.findViewById(R.id.settings_restore_item);
        this.feedbackItem = root.findViewById(R.id.settings_feedback_item);
    }

    public static CallaNixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, attachToParent);
        // The cast throws ClassCastException if the view returned by inflate is not a ScrollView.
        return new CallaNixBinding((ScrollView) root);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
