package com.alterel.junk.cleaner.dradavo.clock

import android.content.Context
import android.util.AttributeSet

/** The flip card of the clock in the portrait layout: the landscape card with smaller digits. */
class FlipLayoutPop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlipLayoutLand(context, attrs, 64f)
