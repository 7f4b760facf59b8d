/*
 * A FrameLayout that inflates the clock toolbar layout into itself during construction and exposes
 * its back icon, more icon and date text through the generated binding. Setting colorResId tints
 * the more icon.
 */
package com.alterel.junk.cleaner.dradavo.clock

import com.facebook.appevents.AppEventsSettings
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ClockToolbarBinding
import com.alterel.junk.cleaner.dradavo.R

class ClockToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var binding: ClockToolbarBinding
    /**
     * These lazy views read binding on their first access and keep returning that same view
     * afterwards, so they are only valid once init has run.
     */
    val backIcon: ImageView by lazy {
        binding.backIcon
    }
    val moreIcon: ImageView by lazy {
        binding.moreIcon
    }
    val clockDate: TextView by lazy {
        binding.clockDate
    }

    // Write-only: the resource id is only used to tint the more icon and is not stored.
    var colorResId: Int
        set(colorId) {
            // SRC_IN keeps only the icon's alpha shape and fills it fully with the resolved color.
            // The color is resolved through AppEventsSettings.appContext, not through this view's
            // own context.
            binding.moreIcon.colorFilter = PorterDuffColorFilter(
                AppEventsSettings.appContext.resources.getColor(colorId),
                PorterDuff.Mode.SRC_IN
            )
        }
        get() {
            return 0
        }

    init {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.clock_toolbar, this, false)
        addView(layout)
        binding = ClockToolbarBinding.bind(layout)
    }
}
