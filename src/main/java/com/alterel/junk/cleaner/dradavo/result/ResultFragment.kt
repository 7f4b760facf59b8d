package com.alterel.junk.cleaner.dradavo.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import app.ads.MultiCaseFunction
import app.ads.appopen.NativeAdManager
import app.compress.FragmentEventHandler
import app.dialogs.ActionClickListener
import app.dialogs.JunkInfoDialog
import app.junk.scan.JunkScanViewModel
import app.largefiles.BackPressCallback
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import databinding.ResultBinding
import kotlin.jvm.internal.Ref

/**
 * The screen every clean flow ends on. The flow's from_type (2 junk, 5 large files, 6 similar
 * photos, ...) becomes resultType, which names the click events. It shows suggestion cards for
 * other features (ActionClickListener case 5), offers one of them in JunkInfoDialog, and tells the
 * home screen through the "fragment_from" result that a result was seen.
 */
class ResultFragment : Fragment() {

    var binding: ResultBinding? = null
    /** 1 after the widget card was used, 3 after the widget offer of the dialog was taken. */
    var popupType = 0
    var resultType = 0
    val infoDialog = JunkInfoDialog()
    /** Where the speed test and the similar-photo clean leave what this page shows. */
    private val scanViewModel by activityViewModels<JunkScanViewModel>()
    private var offerShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // HomeResultHandler counts these results to pick its home-screen prompts; once per screen.
        setFragmentResult("fragment_from", bundleOf("fragment_id" to R.id.resultFragment))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ResultBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultType = arguments?.getInt("from_type", 0) ?: 0
        AnalyticsLogger.logEvent2("RES_PAGE")
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 13))
        val binding = binding ?: return
        binding.toolbar.backBtn.setOnClickListener { onAttachs() }
        if (arguments?.getInt(KEY_RESULT_FROM, 0) == FROM_NO_JUNK) {
            binding.autoCleanText.setText(R.string.result_no_junk)
        }
        // The speed test (from_type 20) left its figures in the activity's view model.
        if (resultType == 20) {
            binding.autoCleanText.text = getString(R.string.result_speed, scanViewModel.bytesTotalF, scanViewModel.ratioA, scanViewModel.ratioB)
        }
        // The similar-photo clean (from_type 6) left the count it deleted as the view model's scanStep.
        if (resultType == 6) {
            MultiCaseFunction(17, binding, this).invoke(scanViewModel.scanStep)
        }
        addCard(binding.cardContainer, R.drawable.ic_pop_junk, R.string.result_card_junk, R.string.result_card_junk_des, R.id.action_result_to_junk_scan, true)
        addCard(binding.cardContainer, R.drawable.ic_pop_battery, R.string.result_card_battery, R.string.result_card_battery_des, R.id.action_result_to_battery, false)
        addCard(binding.cardContainer, R.drawable.ic_pop_deep, R.string.result_card_deep, R.string.result_card_deep_des, R.id.action_result_to_deep_clean, false)
        addCard(binding.cardContainer, R.drawable.pop_widget, R.string.pop_widget_title, R.string.result_card_widget_des, 0, false)
        loadBannerAd()
        showOffer()
    }

    /** A suggestion card; itemGo 0 pins the widget, any other value is the destination. */
    private fun addCard(container: LinearLayout, logo: Int, title: Int, content: Int, itemGo: Int, first: Boolean) {
        val card = ResultItemView(requireContext(), null)
        card.binding.icLogo.setImageResource(logo)
        card.titleText = getString(title)
        card.contentText = getString(content)
        card.btnText = getString(R.string.guide_try_now)
        card.setFirst(first)
        val click = ActionClickListener(Ref.IntRef().apply { element = itemGo }, this, Ref.IntRef().apply { element = -1 })
        card.binding.tvBtn.setOnClickListener(click)
        card.onItemClick = { click.onClick(card) }
        container.addView(card)
    }

    /** Offers the next feature of the round in JunkInfoDialog, once per result screen. */
    private fun showOffer() {
        if (offerShown || infoDialog.isAdded) return
        offerShown = true
        infoDialog.mode = OFFERS[offerRound++ % OFFERS.size]
        infoDialog.onConfirm = FragmentEventHandler(this, 2)
        try {
            infoDialog.show(parentFragmentManager, infoDialog.TAG)
            logPopupEvent(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logPopupEvent(shown: Boolean) {
        AnalyticsLogger.logEvent2(if (shown) "RES_POP_SHOW" else "RES_POP_CLK")
    }

    /** Shows the cached native ad in the ad slot and loads the next one; nothing for VIP users. */
    fun loadBannerAd() {
        if (AppEventsSettings.prefs.vipStatus2) return
        binding?.let { NativeAdManager.populateNativeAd(it.adContainer) }
        context?.let { NativeAdManager.loadNativeAd(it) }
    }

    /** Leaves the result screen for the home screen. */
    fun navigateAway() {
        NavigationHelper.findNavController(this)?.canNavigate(R.id.mainFragment)
    }

    /** Back on the result screen: the toolbar arrow and the system back both land here. */
    fun onAttachs() {
        AnalyticsLogger.logEvent2("RES_RT")
        navigateAway()
    }

    companion object {
        /** JunkInfoDialog's mode for the notification-cleaner offer. */
        const val ncType = 13
        const val KEY_RESULT_FROM = "result_from"
        /** KEY_RESULT_FROM when the clean found nothing to remove. */
        const val FROM_NO_JUNK = 1
        /** The JunkInfoDialog modes offered in turn, one per result screen. */
        private val OFFERS = intArrayOf(5, 9, 2, 12, ncType, 10, 8, 14, 17, 3, 6)
        private var offerRound = 0
    }
}
