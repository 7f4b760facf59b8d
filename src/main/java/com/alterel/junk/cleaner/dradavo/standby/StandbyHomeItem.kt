/*
 * Custom FrameLayout that builds one selectable standby row. It inflates standby_home_item into
 * itself and fills its views from four StandbyHomeItem attributes. Each attribute is read in its
 * own try block, so a missing one is only logged and the rest are still applied.
 * StandbyHomeFragment drives the row through checkIv, contentTv and viewDetailViewTv.
 */
package com.alterel.junk.cleaner.dradavo.standby

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import app.ui.binding.RelativeStatsBinding
import com.alterel.junk.cleaner.dradavo.R

class StandbyHomeItem @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) :
    FrameLayout(context, attributes, 0) {

    val binding: RelativeStatsBinding
    /**
     * These getters read the binding on every call; titleTv returns the same view that the title
     * attribute fills.
     */
    val checkIv get() = binding.icon
    val titleTv get() = binding.unitText
    val contentTv get() = binding.valueText
    val viewDetailViewTv get() = binding.detailText


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.standby_home_item, this, false)
        addView(view)
        binding = RelativeStatsBinding.bind(view)
        // Index 2 fills leadingIcon, 3 fills unitText, 1 fills labelText and 0 fills valueText,
        // which StandbyHomeFragment later overwrites through contentTv.
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.StandbyHomeItem)
        try {
            val iconSrc = typedArray.getResourceIdOrThrow(2)
            binding.leadingIcon.setImageResource(iconSrc)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val title = typedArray.getStringOrThrow(3)
            binding.unitText.text = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val content = typedArray.getStringOrThrow(1)
            binding.labelText.text = content
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val detail = typedArray.getStringOrThrow(0)
            binding.valueText.text = detail
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every read above catches its own exception, so this recycle is always reached.
        typedArray.recycle()
    }




}
