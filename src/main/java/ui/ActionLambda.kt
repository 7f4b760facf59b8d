/*
 * Runs one of several UI reactions chosen by kind, each casting captured and the argument o to the
 * types that branch expects, so a mismatched pair throws ClassCastException. Branches update the
 * language list selection, open the system app-details screen for a boost item, move or recolor
 * views, dismiss a delete dialog and navigate, drive similar-scan progress and its color
 * animations, and set a number's text or a view's alpha. Every branch returns Unit.
 */
package ui

import com.facebook.appevents.g_2
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.boost.scan.BoostScan_delayedUi
import app.boost.scan.ItemInfo
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment
import com.alterel.junk.cleaner.dradavo.speedtest.wifiview.NumberRunningTextView
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import app.dialogs.DeleteDialogFragment
import java.io.IOException
import app.dradavo.similar.BackgroundColorSetter
import app.dradavo.similar.SimilarScanCompletionJob
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.navigateSafely
import app.util.startBlueYellowAnim
import app.util.startYellowOrangeAnim
import app.ui.binding.AdLoadingBinding
import app.ui.binding.SpeedTestViewHolder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared single-argument callback; [kind] selects the behaviour and [captured] is the object it acts on.
 */
class ActionLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // o is the tapped row position and indexes fragment.languages, so it must be in
                // range.
                val position = (o as Number).toInt()
                val managerDelegate = LanguageManager.instanceDelegate
                val language = LanguageManager.localeHolder.value
                val fragment = captured as LanguageFragment
                // The picked title and code are copied into the LanguageManager.localeHolder.value result, and then only the
                // item at position is flagged as selected.
                language.name = fragment.languages[position].title
                language.code = fragment.languages[position].code
                fragment.languages.forEachIndexed { index, languageItem ->
                    languageItem.selected = index == position
                }
                // Apply is enabled only when the picked code differs from the language saved in
                // AppEventsSettings.prefs, so picking the current language again disables it.
                fragment.binding?.let {
                    val app = App.instance
                    (it.btnApply as Button).isEnabled = AppEventsSettings.prefs.language != language.code
                }
                // A full refresh is used because any row's selected flag may have changed.
                fragment.adapter.value.notifyDataSetChanged()
                Unit
            }
            9 -> {
                val data = o as ItemInfo
                AnalyticsLogger.logEvent2("PM_STOP_CLK")
                val fragment = captured as BoostScannedFragment

                fragment.callback = data

                // Both flags are set before startActivity, so they already hold when the settings
                // screen opens.
                ViewFinder.skipNextBackground = true
                ViewFinder.backgroundPopupPending = false
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // label is used as the package name; e.g. label "com.example.x" opens the details
                // page of that package.
                intent.data = Uri.parse("package:${data.label}")
                fragment.startActivity(intent)

                val app = App.instance
                // The delayed UI job is launched on IO only while enterHomeFirst is true, and the
                // flag is then cleared, so it runs once until something sets the flag again.
                if (g_2.o().enterHomeFirst) {
                    fragment.lifecycleScope.launch(Dispatchers.IO) { BoostScan_delayedUi(fragment) }
                    g_2.o().enterHomeFirst = false
                }
                Unit
            }
            // o is the animated value; the captured view's y position follows it.
            13 -> {
                (captured as View).y = (o as Number).toFloat()
                Unit
            }
            15 -> {
                val binding = captured as AdLoadingBinding
                // o is read as a packed color int.
                binding.root.setBackgroundColor((o as Number).toInt())
                Unit
            }
            // The dialog passed as o is dismissed before navigating to SimilarInfoFragment.
            16 -> {
                (o as DeleteDialogFragment).dismissSafely()
                val fragment = captured as SimilarInfoFragment
                NavigationHelper.findNavController(fragment)?.navigateSafely(R.id.SimilarInfoFragment)
                Unit
            }
            17 -> {
                // o is progress in tenths of a percent, so the thresholds below are 330 and 660
                // and 1000 means done.
                val value = o as Int?
                val fragment = captured as SimilarScanningFragment
                val binding = fragment.binding
                // Nothing is updated while the fragment's binding is null.
                if (binding != null) {
                    val scanView = binding.scanner
                    scanView.progressBar.progress = value!!
                    // Above 660 the second animation starts once, guarded by scanStarted; from 331
                    // to 660 the first starts once, guarded by firstAnimPending. Because the first
                    // test wins, a jump straight past 660 never runs the first animation.
                    if (value > 66.0f * 10) {
                        if (fragment.scanStarted) {
                            fragment.scanStarted = false
                            fragment.startYellowOrangeAnim(BackgroundColorSetter(binding, 0))
                        }
                    } else if (value > 33.0f * 10 && fragment.firstAnimPending) {
                        fragment.firstAnimPending = false
                        fragment.startBlueYellowAnim(BackgroundColorSetter(binding, 1))
                    }
                    // Only a value of exactly 1000 launches the completion job in the fragment's
                    // lifecycle scope.
                    if (value == 100 * 10) {
                        fragment.lifecycleScope.launch { SimilarScanCompletionJob(fragment).run() }
                    }
                    // Integer division drops the tenths; e.g. 457 shows "45%".
                    scanView.proTv.text = "${(value / 10)}%"
                }
                Unit
            }
            18 -> {
                // o is truncated to Int; e.g. 12.9 shows "12".
                val value = (o as Number).toInt()
                (captured as SpeedTestViewHolder).valueText.text = value.toString()
                Unit
            }
            else -> {
                // Fallback for any other kind: o becomes the view's alpha.
                val v = (o as Number).toFloat()
                (captured as NumberRunningTextView).alpha = v
                Unit
            }
        }
    }
}
