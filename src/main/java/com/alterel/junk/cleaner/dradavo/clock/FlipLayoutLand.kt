package com.alterel.junk.cleaner.dradavo.clock

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Locale

/**
 * One flip card of the clock in the landscape layout: it shows a value as two digits and, when
 * the value changes, flips the card over to the new one.
 */
open class FlipLayoutLand @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    digitSizeSp: Float = 96f
) : FrameLayout(context, attrs) {

    private val digits = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = digitSizeSp
        typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
        setTextColor(Color.WHITE)
        setBackgroundColor(0xFF2B2B2B.toInt())
    }

    /** The value shown, -1 before the first showValue. */
    private var current = -1

    init {
        addView(digits, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows value (taken modulo max, e.g. hours modulo 24) as two digits; tag names the unit. The
     * first value is set at once, a later different one flips in over 300 ms.
     */
    fun showValue(value: Int, max: Int, tag: String) {
        this.tag = tag
        val next = value % max
        if (next == current) return
        val text = String.format(Locale.US, "%02d", next)
        if (current == -1) {
            digits.text = text
        } else {
            digits.animate().rotationX(90f).setDuration(150).withEndAction {
                digits.text = text
                digits.rotationX = -90f
                digits.animate().rotationX(0f).setDuration(150).start()
            }.start()
        }
        current = next
    }
}
