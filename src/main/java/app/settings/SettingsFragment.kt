/*
 * Builds the settings screen: it inflates the view binding, wires each row to a click handler, and
 * toggles premium-only views from a stored flag. Most rows share SettingsClickListener and differ
 * only by an integer code. The reminder row navigates directly, and the settings and feedback rows
 * use other listener classes. The premium state is read once per view creation and cached in
 * isPremium.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.battery.coroutines.ClickDispatchListener
import app.ui.binding.CallaNixBinding
import app.navigation.NavigationHelper
import app.util.BillingManager
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import brinelia.ItemClickListener

class SettingsFragment : Fragment() {
    private val tag = "SettingsFragment"
    /**
     * Assigned in onCreateView and read in onViewCreated. It is never cleared here, so it keeps
     * the last inflated view.
     */
    var binding: CallaNixBinding? = null
    /**
     * Starts false and is refreshed from stored preferences each time the view is created.
     */
    var isPremium: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CallaNixBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            wallpaperItem.setOnItemClickListener(SettingsClickListener(this@SettingsFragment, 0))
            ratingItem.setOnItemClickListener(SettingsClickListener(this@SettingsFragment, 1))
            privacyItem.setOnItemClickListener(SettingsClickListener(this@SettingsFragment, 2))
            languageItem.setOnItemClickListener(SettingsClickListener(this@SettingsFragment, 3))
            reminderItem.setOnItemClickListener { NavigationHelper.findNavController(this@SettingsFragment)?.navigateSafely(R.id.reminderSettingFragment) }
            // The VIP row gets a plain view click listener, and code 4 falls to the listener's
            // default branch.
            vipItem.setOnClickListener(SettingsClickListener(this@SettingsFragment, 4))
            isPremium = AppEventsSettings.prefs.isPremiumUser()
            // For premium users the ad card is removed and the promo area, banner and icon are
            // shown, with the banner text filled in from the next reset date.
            if (isPremium) {
                adCard.visibility = View.GONE
                promoLayout.visibility = View.VISIBLE
                premiumBanner.visibility = View.VISIBLE
                val text = resources.getString(
                    com.alterel.junk.cleaner.dradavo.R.string.premium_reset_summary, BillingManager.nextResetDateText()
                )
                premiumText.text = text
                premiumIcon.visibility = View.VISIBLE
            } else {
                // The ad card keeps its layout visibility. The icon is INVISIBLE rather than GONE,
                // so it still takes up its space.
                promoLayout.visibility = View.GONE
                premiumIcon.visibility = View.INVISIBLE
            }
            // This listener receives the binding as well as the fragment, with code 5.
            settingsItem.setOnItemClickListener(
                ClickDispatchListener(5, this@SettingsFragment, this@apply)
            )
            // This listener is built from the code 1 alone, with no fragment reference.
            feedbackItem.setOnItemClickListener(ItemClickListener(1))
        }
    }
}
