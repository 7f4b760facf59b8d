package com.alterel.junk.cleaner.dradavo.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dialogs.RateDialogFragment
import app.largefiles.BackPressCallback
import app.navigation.NavigationHelper
import app.notification.DbReleaseTask
import app.notification.FragmentClickListener
import app.util.AnalyticsLogger
import app.util.navigateSafely
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import consent.ConsentMappings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Binding of R.layout.fragment_notify_clear: the clean animation and its "n/total" counter. */
class NotifyClearBinding(val root: View, val toolbar: AppToolbar, val lottieView: LottieAnimationView, val tvAnimProgress: TextView)

/**
 * Clears the collected notifications (NOTI_COUNT of them): DbReleaseTask counts and deletes them
 * while NotifyClearAnimTask plays the animation, then the result page opens. Back asks through
 * exitDialog whether to leave while the animation runs.
 */
class NotifyClearFragment : Fragment() {
    @JvmField
    var binding: NotifyClearBinding? = null
    val exitDialog: RateDialogFragment = ConsentMappings.newRateDialog(false).apply {
        onResultCallback = { dialog, which ->
            dialog.dismissSafely()
            if (which == 2) NavigationHelper.findNavController(this@NotifyClearFragment)?.popBackStack()
        }
    }
    /** The leave dialog is offered while the clean runs. */
    var exitDialogEnabled = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notify_clear, container, false)
        binding = NotifyClearBinding(view, view.findViewById<AppToolbar>(R.id.toolbar)!!, view.findViewById<LottieAnimationView>(R.id.lottieView)!!, view.findViewById<TextView>(R.id.tvAnimProgress)!!)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("NC_CLEAN_PAGE")
        binding?.toolbar?.backBtn?.setOnClickListener(FragmentClickListener(this, 1))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 5))
        lifecycleScope.launch(Dispatchers.IO) { DbReleaseTask(this@NotifyClearFragment).run() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** Opens the result page for the notification cleaner. */
        @JvmStatic
        suspend fun showResultPage(fragment: NotifyClearFragment) {
            fragment.exitDialogEnabled = false
            AnalyticsLogger.logEvent2("NC_CLEAN_SUC")
            NavigationHelper.findNavController(fragment)
                ?.navigateSafely(R.id.action_notifyClean_to_result, bundleOf("from_type" to ResultFragment.ncType))
        }
    }
}
