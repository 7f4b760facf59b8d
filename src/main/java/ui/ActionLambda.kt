package ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.boost.scan.BoostScanDelayedUiCoroutine
import app.boost.scan.ItemInfo
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment
import com.alterel.junk.cleaner.dradavo.speedtest.wifiview.NumberRunningTextView
import com.facebook.appevents.g_2
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.i_2
import com.facebook.appevents.ViewFinder
import app.dialogs.DeleteDialogFragment
import java.io.IOException
import app.dradavo.similar.BackgroundColorSetter
import app.dradavo.similar.SimilarScanCompletionJob
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import util.navigateSafely
import util.startBlueYellowAnim
import util.startYellowOrangeAnim
import viewbinding.ColorBinding
import viewbinding.CounterBinding
import viewbinding.ProgressBinding

/**
 * Shared single-argument callback; [kind] selects the behaviour and [captured] is the object it acts on.
 */
class ActionLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * kind is fixed at construction. o is cast per branch, and a mismatched type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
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
                fragment.languageBinding?.let {
                    val app = App.instance
                    (it.btn as Button).isEnabled = AppEventsSettings.prefs.language != language.code
                }
                // A full refresh, because any item's selected flag may have changed.
                fragment.adapter.notifyDataSetChanged()
                Unit
            }
            1 -> {
                // The throwable is not used. Only b() is called.
                o as Throwable
                (captured as k9.h_2).b()
                Unit
            }
            2 -> {
                val projection = o as Y8.r_2
                val variance = projection.a
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.b
                    val asString = (type as? kotlin.jvm.internal.E_2)?.a(true) ?: type.toString()
                    // Ordinal 0 gives the bare type, 1 prefixes "in", 2 prefixes "out". For
                    // example, ordinal 2 with "String" gives "out String". A null variance gives
                    // "*".
                    when (variance.ordinal) {
                        0 -> asString
                        1 -> "in $asString"
                        2 -> "out $asString"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            3 -> {
                val builder = o as o9.a_2
                builder.a = emptyList()
                Unit
            }
            4 -> {
                val builder = o as o9.a_2
                // Adds "type" and "value" elements. The value descriptor wraps the captured class
                // in "kotlinx.serialization.Polymorphic<...>".
                o9.a_2.a(builder, "type", q9.l0_2.b)
                o9.a_2.a(
                    builder, "value", a.a_2.e(
                        "kotlinx.serialization.Polymorphic<" + ((captured as m9.e_2).a as kotlin.jvm.internal.e_2).b() + ">",
                        o9.j.b,
                        arrayOf<o9.g_2>(), o9.i_2.b
                    )
                )
                builder.a = emptyList()
                Unit
            }
            5 -> {
                val descriptor = captured as o9.h_2
                // d must be a valid index into both f and g. The result reads "name: h()".
                val d = (o as Number).toInt()
                "${descriptor.f[d]}: ${descriptor.g[d].h()}"
            }
            6 -> {
                val builder = o as o9.a_2
                builder.a = emptyList()
                Unit
            }
            7 -> {
                val descriptor = captured as app.serialization.internal.Y_2
                val d = (o as Number).toInt()
                "${descriptor.e[d]}: ${descriptor.g(d).h()}"
            }
            8 -> {
                val builder = o as o9.a_2
                val tripleSerializer = captured as q9.n0_2
                o9.a_2.a(builder, "first", tripleSerializer.a_5.descriptor)
                o9.a_2.a(builder, "second", tripleSerializer.b.descriptor)
                o9.a_2.a(builder, "third", tripleSerializer.c.descriptor)
                Unit
            }
            9 -> {
                val data = o as ItemInfo
                AnalyticsLogger.logEvent2("PM_STOP_CLK")
                val fragment = captured as BoostScannedFragment

                // The item is kept on the fragment before leaving for the settings screen.
                fragment.callback = data

                ViewFinder.skipNextBackground = true
                ViewFinder.backgroundPopupPending = false
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // For example, label "x.y" gives the URI "package:x.y".
                intent.data = Uri.parse("package:${data.label}")
                fragment.startActivity(intent)

                val app = App.instance
                // Runs once: enterHomeFirst is cleared right after the coroutine is launched.
                if (AppEventsSettings.prefs.enterHomeFirst) {
                    c9.E_2.v(androidx.lifecycle.d0.f(fragment), c9.N_2.b, 0, BoostScanDelayedUiCoroutine(fragment, null), 2)
                    AppEventsSettings.prefs.enterHomeFirst = false
                }
                Unit
            }
            10 -> {
                val d = (o as Number).toInt()
                val binding = captured as ProgressBinding
                (binding.progressText as TextView).text = "$d" + "%"
                (binding.progressBar as ProgressBar).progress = d
                Unit
            }
            11 -> {
                val node = o as r9.j
                val encoder = captured as s9.m_2
                // The key comes from F8.h_2.b0(encoder.a) and must be a String, or the cast
                // throws.
                encoder.O(F8.h_2.b0(encoder.a) as String, node)
                Unit
            }
            12 -> {
                val obj = o as r9.j
                val ref = captured as kotlin.jvm.internal.z_2
                ref.b = obj
                Unit
            }
            13 -> {
                (captured as View).y = (o as Number).toFloat()
                Unit
            }
            14 -> {
                o as IOException
                v9.b_2.a
                (captured as w9.f_2).m = true
                Unit
            }
            15 -> {
                val binding = captured as ColorBinding
                binding.colorView.setBackgroundColor((o as Number).toInt())
                Unit
            }
            16 -> {
                (o as DeleteDialogFragment).dismissSafely()
                val fragment = captured as SimilarInfoFragment
                NavigationHelper.findNavController(fragment)?.navigateSafely(R.id.SimilarInfoFragment)
                Unit
            }
            17 -> {
                val value = o as Int?
                val fragment = captured as SimilarScanningFragment
                val binding = fragment.binding
                if (binding != null) {
                    val scanView = binding.scanView
                    // Progress is in tenths of a percent, where 1000 is 100%. A null value throws
                    // at value!!.
                    scanView.progressBar.progress = value!!
                    // The animations run at most once each: above 660 the yellow-orange one, and
                    // above 330 (up to 660) the blue-yellow one.
                    if (value > 66.0f * 10) {
                        if (fragment.scanStarted) {
                            fragment.scanStarted = false
                            fragment.startYellowOrangeAnim(BackgroundColorSetter(binding, 0))
                        }
                    } else if (value > 33.0f * 10 && fragment.firstAnimPending) {
                        fragment.firstAnimPending = false
                        fragment.startBlueYellowAnim(BackgroundColorSetter(binding, 1))
                    }
                    // The completion job starts only on exactly 1000. A sequence that skips 1000
                    // never starts it.
                    if (value == 100 * 10) {
                        c9.E_2.v(androidx.lifecycle.d0.f(fragment), null, 0, SimilarScanCompletionJob(fragment, null), 3)
                    }
                    // Integer division: 455 shows as "45%".
                    scanView.proTv.text = "${(value / 10)}%"
                }
                Unit
            }
            18 -> {
                val value = (o as Number).toInt()
                (captured as CounterBinding).countText.text = value.toString()
                Unit
            }
            else -> {
                val v = (o as Number).toFloat()
                (captured as NumberRunningTextView).alpha = v
                Unit
            }
        }
    }
}
