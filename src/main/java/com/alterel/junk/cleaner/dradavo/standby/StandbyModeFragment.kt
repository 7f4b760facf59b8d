/*
 * Shows one of several standby-mode screens. onCreateView inflates the layout, checks that every
 * required child view is present and wraps them in a StandbyModeBinding. onViewCreated then reads
 * that binding to fill in text. The integer argument "ModeCode" picks which set of string
 * resources goes into the toolbar title, the description and the eight item rows. Leaving the
 * screen, whether by the toolbar back button, the system back press or the icons on the fourth to
 * eighth rows, pops the parent fragment manager's back stack, and onViewCreated relies on
 * onCreateView having set the binding first.
 */
package com.alterel.junk.cleaner.dradavo.standby

import com.facebook.appevents.i_2
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.junk.scan.AllFilesAccessFragment
import app.ui.binding.StandbyModeBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R

class StandbyModeFragment : AllFilesAccessFragment() {

    /**
     * Set by onCreateView only after every view was found, so it stays null if that method threw;
     * later uses go through let or a null check.
     */
    var binding: StandbyModeBinding? = null

    /**
     * Tries the given intent; if launching it throws (for example ActivityNotFoundException when
     * nothing handles it), the trace is printed and the general system settings screen opens
     * instead. That second call is outside the try, so a failure there propagates to the caller.
     */
    fun startActivitySafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Only defers to the superclass and adds no behaviour of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_standby_mode, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = 2131363958
        // Each inner check runs only if the one before it found its view, so the first null ends
        // the chain and leaves missingId at that view's id.
        val itemView1 = i_2.g(2131363958, rootView) as StandbyItemView?
        if (itemView1 != null) {
            missingId = 2131363971
            val itemView2 = i_2.g(2131363971, rootView) as StandbyItemView?
            if (itemView2 != null) {
                missingId = 2131364251
                val itemView3 = i_2.g(2131364251, rootView) as StandbyItemView?
                if (itemView3 != null) {
                    missingId = 2131364819
                    val itemView4 = i_2.g(2131364819, rootView) as StandbyItemView?
                    if (itemView4 != null) {
                        missingId = 2131365099
                        val itemView5 = i_2.g(2131365099, rootView) as StandbyItemView?
                        if (itemView5 != null) {
                            missingId = 2131365153
                            val itemView6 = i_2.g(2131365153, rootView) as StandbyItemView?
                            if (itemView6 != null) {
                                missingId = 2131365199
                                val descriptionView = i_2.g(2131365199, rootView) as TextView?
                                if (descriptionView != null) {
                                    missingId = 2131365215
                                    val toolbar = i_2.g(2131365215, rootView) as AppToolbar?
                                    if (toolbar != null) {
                                        missingId = 2131365405
                                        val itemView7 = i_2.g(2131365405, rootView) as StandbyItemView?
                                        if (itemView7 != null) {
                                            missingId = 2131365455
                                            val itemView8 = i_2.g(2131365455, rootView) as StandbyItemView?
                                            if (itemView8 != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // cast assumes the layout's root is a LinearLayout
                                                // and throws ClassCastException otherwise.
                                                val layout = rootView as LinearLayout
                                                binding = StandbyModeBinding(
                                                    layout, itemView1, itemView2, itemView3, itemView4, itemView5,
                                                    itemView6, descriptionView, toolbar, itemView7, itemView8, 3
                                                )
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into a readable resource name for the message. For
        // example, if the third lookup returned null, missingId still holds the third id here.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip the wiring when the binding, toolbar or backBtn is null instead of
        // throwing.
        binding?.let {
            (it.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }

        // value is read straight away, so the lazy callback is created at once. It is enabled from
        // the start, so it intercepts the system back press. Because it is tied to
        // viewLifecycleOwner, it is removed when this view is destroyed.
        val handleBackPress = lazy { object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        } }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            handleBackPress.value as OnBackPressedCallback
        )

        if (binding != null) {
            // These empty defaults never reach the views, since every when branch, else included,
            // assigns all ten strings.
            var titleText = ""
            var subtitleText = ""
            var item1Title = ""
            var item1Summary = ""
            var item2Title = ""
            var item2Summary = ""
            var item3Title = ""
            var item3Summary = ""
            var item4Title = ""
            var item4Summary = ""
            // With an arguments bundle that lacks "ModeCode", getInt returns 2 (short journeys).
            // With no bundle at all the elvis yields 0 (long journeys). Any other number falls to
            // else, which uses the same strings as 2.
            val modeCode = arguments?.getInt("ModeCode", 2) ?: 0
            when (modeCode) {
                // Long journeys: item_1 to item_3 fill the first three fields, and item_4 is
                // reused for item2Summary and every field after it.
                0 -> {
                    titleText = getString(R.string.standby_mode_for_long_journeys)
                    subtitleText = getString(R.string.standby_mode_for_long_journeys_subtitle)
                    item1Title = getString(R.string.standby_mode_for_long_journeys_item_1)
                    item1Summary = getString(R.string.standby_mode_for_long_journeys_item_2)
                    item2Title = getString(R.string.standby_mode_for_long_journeys_item_3)
                    item2Summary = getString(R.string.standby_mode_for_long_journeys_item_4)
                    item3Title = getString(R.string.standby_mode_for_long_journeys_item_4)
                    item3Summary = getString(R.string.standby_mode_for_long_journeys_item_4)
                    item4Title = getString(R.string.standby_mode_for_long_journeys_item_4)
                    item4Summary = getString(R.string.standby_mode_for_long_journeys_item_4)
                }

                // Medium journeys: item_5 appears only as item3Title; item_4 fills item2Summary,
                // item3Summary and both item4 fields.
                1 -> {
                    titleText = getString(R.string.standby_mode_for_medium_journeys)
                    subtitleText = getString(R.string.standby_mode_for_medium_journeys_subtitle)
                    item1Title = getString(R.string.standby_mode_for_medium_journeys_item_1)
                    item1Summary = getString(R.string.standby_mode_for_medium_journeys_item_2)
                    item2Title = getString(R.string.standby_mode_for_medium_journeys_item_3)
                    item2Summary = getString(R.string.standby_mode_for_medium_journeys_item_4)
                    item3Title = getString(R.string.standby_mode_for_medium_journeys_item_5)
                    item3Summary = getString(R.string.standby_mode_for_medium_journeys_item_4)
                    item4Title = getString(R.string.standby_mode_for_medium_journeys_item_4)
                    item4Summary = getString(R.string.standby_mode_for_medium_journeys_item_4)
                }

                // Short journeys: item_1 fills all eight item fields, so every row shows the same
                // text.
                2 -> {
                    titleText = getString(R.string.standby_mode_for_short_journeys)
                    subtitleText = getString(R.string.standby_mode_for_short_journeys_subtitle)
                    item1Title = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item1Summary = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item2Title = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item2Summary = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item3Title = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item3Summary = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item4Title = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item4Summary = getString(R.string.standby_mode_for_short_journeys_item_1)
                }

                else -> {
                    titleText = getString(R.string.standby_mode_for_short_journeys)
                    subtitleText = getString(R.string.standby_mode_for_short_journeys_subtitle)
                    item1Title = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item1Summary = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item2Title = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item2Summary = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item3Title = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item3Summary = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item4Title = getString(R.string.standby_mode_for_short_journeys_item_1)
                    item4Summary = getString(R.string.standby_mode_for_short_journeys_item_1)
                }
            }

            // The eight strings fill the eight rows in order: row one gets item1Title, row two
            // item1Summary, and so on up to row eight with item4Summary. The casts inside are
            // non-null, so a binding field of another type would throw.
            binding?.let {
                (it.toolbar as AppToolbar).title = titleText
                (it.descriptionView as TextView).text = subtitleText
                (it.firstItem as StandbyItemView).contentTv.text = item1Title
                (it.secondItem as StandbyItemView).contentTv.text = item1Summary
                (it.thirdItem as StandbyItemView).contentTv.text = item2Title
                (it.fourthItem as StandbyItemView).contentTv.text = item2Summary
                (it.fourthItem as StandbyItemView).let {
                    // From the fourth row onward, each row's settingIv is made visible and a tap
                    // on it pops the back stack, just like the back button. The first three rows
                    // leave settingIv as the layout defines it.
                    it.settingIv.setOnClickListener { view -> parentFragmentManager.popBackStack() }
                    it.settingIv.visibility = View.VISIBLE
                }
                (it.fifthItem as StandbyItemView).contentTv.text = item3Title
                (it.fifthItem as StandbyItemView).let {
                    it.settingIv.setOnClickListener { view -> parentFragmentManager.popBackStack() }
                    it.settingIv.visibility = View.VISIBLE
                }
                (it.sixthItem as StandbyItemView).contentTv.text = item3Summary
                (it.sixthItem as StandbyItemView).let {
                    it.settingIv.setOnClickListener { view -> parentFragmentManager.popBackStack() }
                    it.settingIv.visibility = View.VISIBLE
                }
                (it.seventhItem as StandbyItemView).contentTv.text = item4Title
                (it.seventhItem as StandbyItemView).let {
                    it.settingIv.setOnClickListener { view -> parentFragmentManager.popBackStack() }
                    it.settingIv.visibility = View.VISIBLE
                }
                (it.eighthItem as StandbyItemView).contentTv.text = item4Summary
                (it.eighthItem as StandbyItemView).let {
                    // The eighth row gets the same icon wiring as rows four to seven.
                    it.settingIv.setOnClickListener { view -> parentFragmentManager.popBackStack() }
                    it.settingIv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only defers to the superclass; all screen content is set once in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
    }
}
