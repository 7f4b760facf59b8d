/*
 * Custom FrameLayout for a standby settings row. It inflates standby_setting_view into itself and
 * keeps the binding. It then fills the icon, title and content from styled attributes. Each read
 * is guarded separately, so a missing attribute is only logged and does not stop the others.
 */
package com.alterel.junk.cleaner.dradavo.standby

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import app.ui.binding.LinearTextImageBinding
import com.alterel.junk.cleaner.dradavo.R

class StandbyItemView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) :
    FrameLayout(context, attributes, 0) {

    /**
     * Declared var, but it is assigned only once, in init.
     */
    var binding: LinearTextImageBinding
    val titleTv get() = binding.titleText
    val contentTv get() = binding.contentText
    val settingIv get() = binding.iconImage

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.standby_setting_view, this, false)
        addView(view)
        binding = LinearTextImageBinding.bind(view)
        // The indexes refer to R.styleable.StandbyItemView: 1 is the icon, 2 goes to titleText and 0
        // goes to contentText.
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.StandbyItemView)
        // getResourceIdOrThrow throws when the attribute is not set in the layout; the exception
        // is caught and logged, and the icon keeps the layout's default.
        try {
            val iconSrc = typedArray.getResourceIdOrThrow(1)
            binding.leadingIcon.setImageResource(iconSrc)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val title = typedArray.getStringOrThrow(2)
            binding.titleText.text = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val content = typedArray.getStringOrThrow(0)
            binding.contentText.text = content
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Because every read catches its own exception, the typed array is always recycled.
        typedArray.recycle()
    }




}
