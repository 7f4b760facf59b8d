/*
 * Inflates DeviceInfoItem1Binding into this FrameLayout and fills the icon, title and content
 * children from the view's XML attributes when it is constructed. Afterwards callers read or
 * replace the texts through getTitleTv and getContentTv.
 */
package com.alterel.junk.cleaner.dradavo.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import com.alterel.junk.cleaner.dradavo.R
import app.ui.binding.DeviceInfoItem1Binding
import app.util.capitalizeWords

/**
 * Tile view. It reads content, icon and title from R.styleable.DeviceInfoItem1.
 */
class DeviceInfoItem1 : FrameLayout {

    val binding: DeviceInfoItem1Binding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = DeviceInfoItem1Binding.inflate(LayoutInflater.from(context), this, true)

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoItem1)


        // Each attribute is read in its own try because getResourceIdOrThrow and getStringOrThrow
        // throw when the attribute is missing. A missing attribute leaves only that child at its
        // layout default.
        try {
            binding.iconIv.setImageResource(styledAttrs.getResourceIdOrThrow(R.styleable.DeviceInfoItem1_dii_icon))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val title = styledAttrs.getStringOrThrow(R.styleable.DeviceInfoItem1_dii_title)
            binding.titleTv.text = capitalizeWords(title)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val content = styledAttrs.getStringOrThrow(R.styleable.DeviceInfoItem1_dii_content)
            binding.contentTv.text = content
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Reached even after failed reads because every exception above is caught, so the
        // TypedArray is still recycled.
        styledAttrs.recycle()
    }

    fun getTitleTv(): TextView = binding.titleTv

    fun getContentTv(): TextView = binding.contentTv

}
