/*
 * Hosts a two-page ViewPager holding the home page and the settings page, plus two tab areas whose
 * icon and title selected states follow the current page. The view tree is inflated once and kept
 * in binding, so later onCreateView calls return the same root. onStop sets stopped and flags the
 * home page for refresh. The next onStart uses that flag to update views in both child fragments
 * against the current flag values, then clears it. onViewCreated builds the pages and adapter only
 * while the page list is empty, but re-adds the back callback and the result listener on every
 * call.
 */
package com.alterel.junk.cleaner.dradavo.home

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import app.ui.binding.FragmentMainBinding
import app.ads.LazyValueFactory
import app.util.AnalyticsLogger
import app.util.formatExpireTime
import app.util.isHourlyCheckDue
import app.junk.scan.ActivityTracker
import app.junk.scan.JunkScanViewModel
import app.home.MainPagerAdapter
import app.home.HomeResultHandler
import app.home.IconSupplier
import app.home.PageChangeListener
import app.home.TabClickListener
import app.home2.HomeClickListener
import app.settings.SettingsFragment
import app.navigation.NavigationHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager.widget.ViewPager
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.facebook.appevents.ViewFinder
import com.google.android.material.card.MaterialCardView
import com.lihang.ShadowLayout

class MainFragment : Fragment() {

    /**
     * Set on the first onCreateView and never cleared in this class, so a recreated view reuses
     * the same tree and its already-configured pager.
     */
    var binding: FragmentMainBinding? = null
    var pagerAdapter: MainPagerAdapter? = null
    /**
     * Set by onStop and cleared at the end of onStart; onStart uses it to tell a return from
     * another screen apart from the first start.
     */
    var stopped = false
    var lastStopTime = 0L

    /**
     * Filled once with homeFragment at index 0 and cardFragment at index 1; these positions match
     * the values passed to updateTabSelection and TabClickListener.
     */
    val pages = ArrayList<Fragment>()
    /**
     * Kept as fields for the fragment's lifetime so onStart can reach their bindings directly
     * instead of looking them up through the pager.
     */
    val homeFragment = NewHomeFragment()
    val cardFragment = SettingsFragment()
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    val viewModel: JunkScanViewModel by activityViewModels()
    val tabLazy1 = lazy(IconSupplier.ICON_PRIMARY)
    val storageDialogLazy = lazy(IconSupplier.ICON_SECONDARY)
    val batteryDialogLazy = lazy(IconSupplier.ICON_TERTIARY)
    val deepCleanDialogLazy = lazy(IconSupplier.ICON_QUATERNARY)
    val largeListener = lazy(IconSupplier.ICON_QUINARY)
    val lazy6 = lazy(IconSupplier.ICON_SENARY)

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view. Each missing required id throws NullPointerException with the resource name, so a
     * layout that loses an id fails here instead of later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            val root = inflater.inflate(R.layout.fragment_main, container, false)
            val layout = i_2.g<FrameLayout>(R.id.layout, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout))
            val layout1 = i_2.g<FrameLayout>(R.id.layout1, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout1))
            val pager = i_2.g<ViewPager>(R.id.pager, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pager))
            val resultIcon = i_2.g<ImageView>(R.id.result_icon, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.result_icon))
            val resultIcon1 = i_2.g<ImageView>(R.id.result_icon1, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.result_icon1))
            // Only checked for presence, not kept in the binding
            i_2.g<CardView>(R.id.result_search, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.result_search))
            val resultTitle = i_2.g<TextView>(R.id.result_title, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.result_title))
            val resultTitle1 = i_2.g<TextView>(R.id.result_title1, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.result_title1))
            // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
            binding = FragmentMainBinding(
                root as RelativeLayout,
                layout,
                layout1,
                pager,
                resultIcon,
                resultIcon1,
                resultTitle,
                resultTitle1
            )
        }
        // Returns the cached root on every call, including after the previous view was destroyed.
        return binding?.root as RelativeLayout?
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, not only after a stop; onStart clears
        // ViewFinder.backgroundPopupPending the same way.
        ViewFinder.fullScreenAdShown = false
    }

    override fun onStart() {
        super.onStart()
        // Refresh the home and settings pages after coming back from another screen
        if (stopped) {
            val fragment = homeFragment
            // Runs only when isHourlyCheckDue is false and the home fragment is attached. It
            // resets the junk tile's tip with state 1 and empty text, and reports a size of 0.
            if (!isHourlyCheckDue && fragment.context != null) {
                val homeBinding = fragment.binding
                if (homeBinding != null) {
                    homeBinding.junkCleanView.showTips(1, "")
                    fragment.onJunkSizeResult(0L, false)
                }
            }
            // Updates the icons only when the stored iconToggle differs from the current
            // g_2.o().o() value. When true, premiumIcon is shown and upgradeIcon is removed. When
            // false, premiumIcon is INVISIBLE (keeping its space) and upgradeIcon is shown with a
            // click listener.
            if (fragment.iconToggle != g_2.o().o()) {
                val updated = g_2.o().o()
                fragment.iconToggle = updated
                val homeBinding = fragment.binding
                if (homeBinding != null) {
                    val premiumIcon = homeBinding.premiumIcon
                    val upgradeIcon = homeBinding.upgradeIcon
                    if (updated) {
                        premiumIcon.visibility = View.VISIBLE
                        upgradeIcon.visibility = View.GONE
                    } else {
                        premiumIcon.visibility = View.INVISIBLE
                        upgradeIcon.visibility = View.VISIBLE
                        upgradeIcon.setOnClickListener(HomeClickListener(fragment, 5))
                    }
                }
            }
            if (fragment.pendingFlag && !g_2.o().g()) {
                fragment.binding?.secondaryView?.showTips(1, "")
            }
            // Also sets the battery tip.
            fragment.refreshHomeState()
            val homeBinding = fragment.binding
            if (homeBinding != null) {
                // The home items are rebound on every return from a stop, whether or not any of
                // the checks above changed something.
                fragment.bindHomeItems(homeBinding)
            }
            val cardFragment = cardFragment
            // Makes the same change check for the settings page. The views change only when the
            // new value is true, so a change to false updates isPremium but leaves the layout as
            // it was.
            if (cardFragment.isPremium != g_2.o().o()) {
                cardFragment.isPremium = g_2.o().o()
                val binding = cardFragment.binding
                if (binding != null && g_2.o().o()) {
                    (binding.adCard as MaterialCardView).visibility = View.GONE
                    (binding.promoLayout as ConstraintLayout).visibility = View.VISIBLE
                    (binding.premiumBanner as ShadowLayout).visibility = View.VISIBLE
                    (binding.premiumText as TextView).text = cardFragment.resources.getString(
                        R.string.ef, formatExpireTime()
                    )
                    val premiumIcon = binding.premiumIcon as ImageView
                    if (cardFragment.isPremium) {
                        premiumIcon.visibility = View.VISIBLE
                    } else {
                        premiumIcon.visibility = View.INVISIBLE
                    }
                }
            }
        }
        // Cleared after the refresh so the next onStart skips it unless onStop runs first.
        stopped = false
        ViewFinder.backgroundPopupPending = false
        // Guarded so repeated starts do not register this fragment with NavigationHelper more than
        // once.
        if (!NavigationHelper.isRegistered(this)) {
            NavigationHelper.register(this)
        }
    }

    /**
     * Marks the home page as needing a refresh and ends its first-visit state, so later visits are
     * not treated as the first.
     */
    override fun onStop() {
        super.onStop()
        stopped = true
        val fragment = homeFragment
        fragment.needsRefresh = true
        fragment.firstMainVisit = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner and is dropped when the view is destroyed,
        // so it is added again on each onViewCreated. The lazy value must be an
        // OnBackPressedCallback or the cast throws.
        val backCallback = lazy(LazyValueFactory(this, 18))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value as OnBackPressedCallback)
        // The pages, the analytics event and the adapter are set up only on the first call; a
        // reused view keeps its pager, so repeating this would add duplicate pages.
        if (pages.isEmpty()) {
            AnalyticsLogger.logEvent2("MAIN_PAGE")
            pages.add(homeFragment)
            pages.add(cardFragment)
            // Marks the home tab selected before the pager exists, so the tab state is right from
            // the first frame.
            updateTabSelection(0)
            // Uses the child fragment manager, so the pages belong to this fragment rather than to
            // the activity.
            val adapter = MainPagerAdapter(childFragmentManager, 1)
            adapter.pages = pages
            pagerAdapter = adapter
            val mainBinding = binding
            if (mainBinding != null) {
                (mainBinding.pager as ViewPager).apply {
                    // Keeps one page alive on each side of the current one; with two pages, both
                    // stay created.
                    offscreenPageLimit = 1
                    setAdapter(pagerAdapter)
                    addOnPageChangeListener(PageChangeListener(mainBinding, this@MainFragment))
                }
                (mainBinding.layout as FrameLayout).setOnClickListener(TabClickListener(mainBinding, this, 0))
                (mainBinding.layout1 as FrameLayout).setOnClickListener(TabClickListener(mainBinding, this, 1))
            }
        }
        // Registered on every view creation; HomeResultHandler receives results posted under the
        // "fragment_from" key.
        setFragmentResultListener("fragment_from", HomeResultHandler(this, 0))
    }

    /**
     * Selects one tab's icon and title together. For example, pos 1 unselects resultIcon and
     * resultTitle and selects resultIcon1 and resultTitle1. Any other value unselects both tabs,
     * and nothing happens before binding exists.
     */
    fun updateTabSelection(pos: Int) {
        val mainBinding = binding ?: return
        (mainBinding.resultIcon as ImageView).apply { setSelected(pos == 0) }
        (mainBinding.resultTitle as TextView).apply { setSelected(pos == 0) }
        (mainBinding.resultIcon1 as ImageView).apply { setSelected(pos == 1) }
        (mainBinding.resultTitle1 as TextView).apply { setSelected(pos == 1) }
    }

    fun showToast() {
        // getString needs an attached fragment, hence the isAdded check; runCatching also drops
        // any failure from building or showing the toast.
        if (isAdded()) {
            runCatching {
                Toast.makeText(getContext(), getString(R.string.pw), 0).show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleBackPressed(callback: OnBackPressedCallback) {
            // Disables the callback before finishing all activities, so later back presses are no
            // longer routed to it.
            callback.isEnabled = false
            ActivityTracker.finishAllActivities()
        }
    }
}
