/*
 * A custom row view that inflates its own layout into itself and fills the title and content texts
 * from XML attributes. Both text views are exposed so callers can change them later.
 */
package com.alterel.junk.cleaner.dradavo.battery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.getStringOrThrow
import app.ui.binding.ChargeReportItem1Binding
import com.alterel.junk.cleaner.dradavo.R

class ChargeReportItem1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * With attachToRoot true, this FrameLayout becomes the parent of the inflated layout.
     */
    val binding = ChargeReportItem1Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The styleable supplies the title and the content.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ChargeReportItem1)
        // Each attribute is read in its own try block, so a missing title still lets the content
        // be set. A missing value throws, and the layout's default text stays.
        try {
            binding.titleTv.text = array.getStringOrThrow(R.styleable.ChargeReportItem1_cri_title)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            binding.contentTv.text = array.getStringOrThrow(R.styleable.ChargeReportItem1_cri_content)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Recycled only after both reads, since the TypedArray must not be used after this call.
        array.recycle()
    }

    fun getTitleTv(): TextView {
        return binding.titleTv
    }

    val contentTv: TextView
        get() = binding.contentTv
}
