/*
 * A relative layout whose height follows the screen instead of its parent.
 */
package com.alterel.junk.cleaner.dradavo.battery

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Measures itself with a fixed height of 60% of the screen height.
 */
class ExRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hei = resources.displayMetrics.heightPixels.toFloat()
        // On a 2000-pixel-tall display this gives an exact height of 1200. A zero height falls
        // back to the parent's spec, and the width always comes from the parent.
        val heightSpec = if (hei != 0f) {
            MeasureSpec.makeMeasureSpec((hei * 0.6f).toInt(), MeasureSpec.EXACTLY)
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
