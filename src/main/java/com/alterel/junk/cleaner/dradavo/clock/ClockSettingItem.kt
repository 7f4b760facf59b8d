/*
 * A FrameLayout row that inflates clock_setting_item into itself, requires the title, content,
 * switch and switch-container views, and keeps them in ClockSettingItemBinding. The title and
 * content text come from the styled attributes given in XML. The getters and
 * setOnCheckedChangeListener expose the inner views, which ClockSettingFragment uses to seed the
 * switch and attach listeners.
 */
package com.alterel.junk.cleaner.dradavo.clock

import com.facebook.appevents.ViewFinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import app.ui.binding.ClockSettingItemBinding
import app.res.TypedArrayReader
import com.alterel.junk.cleaner.dradavo.R

class ClockSettingItem(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0) {
    val binding: ClockSettingItemBinding

    /**
     * Each getter reads the binding on every access and casts the result to the concrete view
     * type.
     */
    val titleTv: TextView get() = binding.titleTv as TextView

    val contentTv: TextView get() = binding.contentTv as TextView

    val llSwitchMaterial: RelativeLayout get() = binding.llSwitchBtn as RelativeLayout

    val switchMaterial: Switch get() = binding.switchBtn as Switch

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.clock_setting_item, this, false)
        addView(view)
        // Each lookup throws a NullPointerException naming the resource as soon as its view is
        // missing, so later lookups are skipped.
        val contentTvId = R.id.contentTv
        val contentTv = ViewFinder.findChildViewById(contentTvId, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(contentTvId))
            )
        val llSwitchMaterialId = R.id.ll_switchMaterial
        val llSwitchMaterial = ViewFinder.findChildViewById(llSwitchMaterialId, view) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(llSwitchMaterialId))
            )
        val switchMaterialId = R.id.switchMaterial
        val switchMaterial = ViewFinder.findChildViewById(switchMaterialId, view) as Switch?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(switchMaterialId))
            )
        val titleTvId = R.id.titleTv
        val titleTv = ViewFinder.findChildViewById(titleTvId, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(titleTvId))
            )
        this.binding = ClockSettingItemBinding(
            view as LinearLayout,
            contentTv,
            llSwitchMaterial,
            switchMaterial,
            titleTv,
            10
        )
        // Index 1 of R.styleable.ClockSettingItem is read as the title and index 0 as the content.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ClockSettingItem)
        // Each attribute is read in its own try, so a failure on the title still lets the content
        // be set. recycle is reached either way because both catches only print.
        try {
            titleTv.text = TypedArrayReader.readString(typedArray, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The content is set through binding.contentTv, which is the same view found above.
            val content = TypedArrayReader.readString(typedArray, 0)
            (binding.contentTv as TextView).text = content
        } catch (e: Exception) {
            e.printStackTrace()
        }
        typedArray.recycle()
    }

    /**
     * Passes the listener straight to the inner switch, replacing any earlier one, since a
     * CompoundButton holds a single checked-change listener.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        val switchMaterial = binding.switchBtn as Switch
        switchMaterial.setOnCheckedChangeListener(listener)
    }
}
