/*
 * A badge row view that inflates its layout into itself and fills the badge image, title and
 * content from XML attributes. Callers reach the title and content views through the two accessors
 * to set text at run time.
 */
package com.alterel.junk.cleaner.dradavo.battery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import app.ui.binding.ChargeReportItem2Binding
import com.alterel.junk.cleaner.dradavo.R

class ChargeReportItem2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val binding = ChargeReportItem2Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The styleable supplies the badge drawable, the title and the content.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ChargeReportItem2)
        try {
            // getResourceIdOrThrow throws when cri_badge is not set, which leaves whatever image
            // the layout defines.
            binding.ivBadge.setImageResource(array.getResourceIdOrThrow(R.styleable.ChargeReportItem2_cri_badge))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Separate try blocks keep the three reads independent, so one missing attribute never
        // skips the others.
        try {
            binding.titleTv.text = array.getStringOrThrow(R.styleable.ChargeReportItem2_cri_title)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            binding.contentTv.text = array.getStringOrThrow(R.styleable.ChargeReportItem2_cri_content)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Recycling after all three reads returns the TypedArray to the pool, and it must not be
        // read afterward.
        array.recycle()
    }

    fun getTitleTv(): TextView {
        return binding.titleTv
    }

    val contentTv: TextView
        get() = binding.contentTv
}
