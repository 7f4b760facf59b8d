package com.alterel.junk.cleaner.dradavo.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import app.junk.scan.AttrIds
import app.ui.binding.DeviceInfoItem1Binding
import app.util.capitalizeWords

/**
 * Tile view. Indices 0, 1 and 2 read content, icon and title, and must match the order of
 * AttrIds.tileAttrIds.
 */
class DeviceInfoItem1 : FrameLayout {

    val binding: DeviceInfoItem1Binding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = DeviceInfoItem1Binding.inflate(LayoutInflater.from(context), this, true)

        val styledAttrs = context.obtainStyledAttributes(attrs, AttrIds.tileAttrIds)


        // Each attribute is read separately so a missing one, which makes the OrThrow call throw,
        // does not skip the others.
        try {
            binding.iconIv.setImageResource(styledAttrs.getResourceIdOrThrow(1))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val title = styledAttrs.getStringOrThrow(2)
            binding.titleTv.text = title.capitalizeWords()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val content = styledAttrs.getStringOrThrow(0)
            binding.contentTv.text = content
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Recycled only after all reads; styledAttrs must not be used afterwards.
        styledAttrs.recycle()
    }

    fun getTitleTv(): TextView = binding.titleTv

    fun getContentTv(): TextView = binding.contentTv

}
