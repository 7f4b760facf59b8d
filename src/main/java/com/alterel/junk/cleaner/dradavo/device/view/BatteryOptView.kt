/*
 * Shows the battery level and charging state by inflating battery_opt_view, binding its five child
 * views once in init, and restyling them whenever `level` or `chargingStatus` is assigned. Both
 * setters read `binding`, so they only work after init has finished. The level setter picks one of
 * three looks: low, full or moderate. The charging setter changes the Lottie view only when the
 * new status differs from `lastChargingStatus`, so assigning the same status again does not
 * restart the animation.
 */
package com.alterel.junk.cleaner.dradavo.device.view

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.util.playLottie
import app.charging.ChargingStatus
import app.ui.binding.ViewBindingHolder
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import java.util.Locale

class BatteryOptView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewBindingHolder
    /**
     * Starts as UNKNOWN while `chargingStatus` starts as NOT_CHARGING without running its setter,
     * so the first assignment of any status other than UNKNOWN takes the change branch.
     */
    var lastChargingStatus = ChargingStatus.UNKNOWN
    /**
     * The setter has no range check. Values of 35 or less, including negatives, get the low look.
     * Exactly 100 gets the full look. Everything else, including values above 100, gets the
     * moderate look. For example, 35 is low, 36 is moderate and 101 is moderate.
     */
    var level = 0
        set(value) {
            field = value
            (binding.levelBar as ProgressBar).progress = value
            val batteryIcon = binding.batteryIcon as ImageView
            val levelBar = binding.levelBar as ProgressBar
            val levelText = binding.levelText as TextView
            val levelUnit = binding.levelUnit as TextView
            // This reset is needed because the full branch hides the bar. Without it, a change
            // from 100 down to 80 would leave the bar invisible.
            levelBar.isVisible = true
            when {
                field <= 35 -> {
                    batteryIcon.setImageResource(R.drawable.ic_battery_low)
                    levelBar.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.battery_progress_r)
                    levelText.text = field.toString()
                    levelText.setTextColor(context.getColor(R.color.color_FF0000))
                    levelUnit.setTextColor(context.getColor(R.color.color_FF0000))
                }

                field == 100 -> {
                    batteryIcon.setImageResource(R.drawable.ic_battery_full)
                    // In the full state the icon and text colour change but the progress drawable
                    // is left as it was.
                    levelBar.isVisible = false
                    levelText.text = field.toString()
                    levelText.setTextColor(context.getColor(R.color.color_7A93B6))
                    levelUnit.setTextColor(context.getColor(R.color.color_7A93B6))
                }

                else -> {
                    batteryIcon.setImageResource(R.drawable.ic_battery_moderate)
                    levelBar.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.battery_progress_g)
                    levelText.text = field.toString()
                    levelText.setTextColor(context.getColor(R.color.color_7A93B6))
                    levelUnit.setTextColor(context.getColor(R.color.color_7A93B6))
                }
            }
        }
    var chargingStatus = ChargingStatus.NOT_CHARGING
        set(value) {
            field = value
            // Identical consecutive statuses skip all view work, but `lastChargingStatus` is still
            // updated below.
            if (lastChargingStatus != value) {
                val chargingLottie = binding.chargingLottie as LottieAnimationView
                // the first status plays the charging animation, the next three hide it
                when (value.ordinal) {
                    0 -> {
                        chargingLottie.isVisible = true
                        App.instance.run {
                            g_2.m()
                            val savedLang = g_2.o().i().toString()
                            // An empty saved value falls back to the device locale below.
                            if (savedLang.isNotEmpty()){
                                // Amharic or Maithili selects the bat_charging_ar.json
                                // animation; any other language gets bat_charging.json.
                                if (savedLang == "am" || savedLang == "mai") {
                                    chargingLottie.playLottie("bat_charging_ar.json", -1)
                                } else {
                                    chargingLottie.playLottie("bat_charging.json", -1)
                                }
                            } else {
                                val lang = Locale.getDefault().toString()
                                // The language is the part of Locale.toString() before the first
                                // underscore, so "am_ET" becomes "am" and "en_US" becomes "en". A
                                // locale string with no underscore is used whole.
                                val tempLang = lang.split("_")[0]
                                if (tempLang.isNotEmpty()) {
                                    if (tempLang == "am" || tempLang == "mai"){
                                        chargingLottie.playLottie("bat_charging_ar.json", -1)
                                    } else {
                                        chargingLottie.playLottie("bat_charging.json", -1)
                                    }
                                } else {
                                    chargingLottie.playLottie("bat_charging.json", -1)
                                }
                            }
                        }
                    }
                    1 -> {
                        chargingLottie.isVisible = false
                        chargingLottie.clearAnimation()
                    }
                    2 -> {
                        chargingLottie.isVisible = false
                        chargingLottie.clearAnimation()
                    }
                    3 -> {
                        chargingLottie.isVisible = false
                        chargingLottie.clearAnimation()
                    }
                }
            }
            // This is written on every assignment, so the next comparison is always against the
            // latest value.
            lastChargingStatus = value
        }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.battery_opt_view, this, false)
        addView(view)
        // Each child is looked up in order, and `missingId` is advanced just before each lookup.
        // The exception therefore names the first view that returned null. For example, if the
        // icon is found but the Lottie view is not, `missingId` still holds the Lottie's ID when
        // the throw runs.
        binding = run {
            var missingId = 2131364367
            val batteryIcon = i_2.g(2131364367, view) as ImageView?
            if (batteryIcon != null) {
                missingId = 2131364524
                val chargingLottie = i_2.g(2131364524, view) as LottieAnimationView?
                if (chargingLottie != null) {
                    missingId = 2131364906
                    val levelBar = i_2.g(2131364906, view) as ProgressBar?
                    if (levelBar != null) {
                        missingId = 2131365257
                        val levelText = i_2.g(2131365257, view) as TextView?
                        if (levelText != null) {
                            missingId = 2131365258
                            val levelUnit = i_2.g(2131365258, view) as TextView?
                            if (levelUnit != null) {
                                return@run ViewBindingHolder(
                                    view as FrameLayout, batteryIcon, chargingLottie,
                                    levelBar, levelText, levelUnit, 8
                                )
                            }
                        }
                    }
                }
            }
            // Reaching here means one lookup failed. The ID is turned into its resource name so
            // the message is readable.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
