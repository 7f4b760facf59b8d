/*
 * Inflates DeviceInfoItem3Binding into this FrameLayout as a title and content row and sets the
 * title from XML when it is constructed. getTitleTv and getContentTv return infoItemTitle and
 * infoItemContent.
 */
package com.alterel.junk.cleaner.dradavo.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.getStringOrThrow
import com.alterel.junk.cleaner.dradavo.R
import app.ui.binding.DeviceInfoItem3Binding
import app.util.capitalizeWords

/**
 * Reads only the title, R.styleable.DeviceInfoItem3. Content is set by callers through
 * getContentTv.
 */
class DeviceInfoItem3 : FrameLayout {

    val binding: DeviceInfoItem3Binding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = DeviceInfoItem3Binding.inflate(LayoutInflater.from(context), this, true)
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoItem3)

        // A missing dii_title makes getStringOrThrow throw. The exception is printed, the title
        // keeps its layout text, and the TypedArray below is still recycled.
        try {
            val title = styledAttrs.getStringOrThrow(R.styleable.DeviceInfoItem3_dii_title)
            getTitleTv().text = capitalizeWords(title)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        styledAttrs.recycle()
    }

    fun getTitleTv(): TextView = binding.infoItemTitle

    fun getContentTv(): TextView = binding.infoItemContent

}
