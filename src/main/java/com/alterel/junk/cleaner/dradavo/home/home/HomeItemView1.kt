/*
 * Builds a tile view that inflates its own layout and wraps four child views in a
 * HomeItem1Binding. It fills the title, icon and tip from HomeItemView1 XML attributes, reading
 * each attribute in its own try block. A bad or missing attribute is printed and skipped without
 * stopping the others. After construction, showTips sets the tip's text and visibility, and
 * setOnItemClickListener attaches clicks to the inner click area rather than the whole tile.
 */
package com.alterel.junk.cleaner.dradavo.home.home

import com.facebook.appevents.i_2
import app.res.TypedArrayReader
import app.ui.binding.HomeItem1Binding
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.R

class HomeItemView1(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var binding: HomeItem1Binding

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so this FrameLayout holds
        // exactly one child.
        val contentView = inflater.inflate(R.layout.detector_course, this, false)
        addView(contentView)

        val icon = i_2.g<ImageView>(R.id.scan_title, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.scan_title))
        val clickArea = i_2.g<LinearLayout>(R.id.status_text, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.status_text))
        val tips = i_2.g<TextView>(R.id.steps_toggle, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.steps_toggle))
        val title = i_2.g<TextView>(R.id.version_name, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.version_name))

        val itemBinding = HomeItem1Binding(
            contentView as LinearLayout,
            icon,
            clickArea,
            tips,
            title
        )
        binding = itemBinding

        // The TypedArray is recycled only after all three reads; since each block catches its own
        // exceptions, recycle is reached even when a read fails.
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.HomeItemView1)
        try {
            val titleText = TypedArrayReader.readString(attrArray, 3)
            title.text = titleText
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The index is checked first; getResourceId then returns 0 if the attribute was not
            // given.
            TypedArrayReader.checkIndex(attrArray, 0)
            val iconResId = attrArray.getResourceId(0, 0)
            itemBinding.iconIv.setImageResource(iconResId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val tipsText = TypedArrayReader.readString(attrArray, 1)
            itemBinding.tipsTv.text = tipsText
        } catch (e: Exception) {
            e.printStackTrace()
        }

        attrArray.recycle()
        Color.parseColor("#FF029E50")
        Color.parseColor("#FFCD0707")
    }

    /**
     * State 1 hides the tip with INVISIBLE, keeping its space, and clears the text. States 2 and 3
     * both show the given text. Any other state leaves the tip unchanged.
     */
    fun showTips(state: Int, text: String) {
        when (state) {
            1 -> {
                tipsTv.visibility = View.INVISIBLE
                tipsTv.text = ""
            }
            2 -> {
                tipsTv.visibility = View.VISIBLE
                tipsTv.text = text
            }
            3 -> {
                tipsTv.visibility = View.VISIBLE
                tipsTv.text = text
            }
        }
    }

    val iconIv: ImageView get() = binding.iconIv
    val tipsTv: TextView get() = binding.tipsTv
    val titleTv: TextView get() = binding.titleTv

    /**
     * The listener goes on the inner clickArea, so taps on other parts of the tile do not trigger
     * it.
     */
    fun setOnItemClickListener(listener: OnClickListener) {
        binding.clickArea.setOnClickListener(listener)
    }
}
