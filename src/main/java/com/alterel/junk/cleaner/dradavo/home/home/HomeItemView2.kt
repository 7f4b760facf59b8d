/*
 * Builds a tile view that inflates its own layout and binds an icon, an icon container, a badge, a
 * tip text and a title. The title, icon and badge image come from HomeItemView2 XML attributes,
 * each read in a try block that prints and skips failures. setRedTips switches the tip between a
 * fixed string resource and GONE. Clicks are attached to the root of the inflated content.
 */
package com.alterel.junk.cleaner.dradavo.home.home

import com.facebook.appevents.i_2
import app.res.TypedArrayReader
import app.ui.binding.HomeItem2Binding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.R

class HomeItemView2(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding: HomeItem2Binding

    init {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.app_service, this, false)
        addView(contentView)

        val icon = i_2.g<ImageView>(R.id.scan_title, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.scan_title))
        // Kept as a plain View because only its presence and reference are needed here.
        val iconContainer = i_2.g<View>(R.id.scan_progress, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.scan_progress))
        val badge = i_2.g<ImageView>(R.id.stop_animation, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.stop_animation))
        val tipsTv = i_2.g<TextView>(R.id.version_name, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.version_name))
        val title = i_2.g<TextView>(R.id.steps_complete, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.steps_complete))

        binding = HomeItem2Binding(
            contentView as RelativeLayout,
            icon,
            iconContainer,
            badge,
            tipsTv,
            title
        )

        // Recycled after all three reads below; each read catches its own exception, so recycle
        // always runs unless obtainStyledAttributes itself throws.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.HomeItemView2)

        try {
            // The string at index 5 is the tile's title.
            val titleText = TypedArrayReader.readString(attributes, 5)
            title.text = titleText
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The icon comes from index 1 and the badge image from index 2; an absent attribute
            // gives resource id 0.
            TypedArrayReader.checkIndex(attributes, 1)
            val iconResId = attributes.getResourceId(1, 0)
            binding.icon.setImageResource(iconResId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            TypedArrayReader.checkIndex(attributes, 2)
            val iconRightResId = attributes.getResourceId(2, 0)
            binding.badge.setImageResource(iconRightResId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        attributes.recycle()
    }

    /**
     * Set on the root of the inflated content, so a tap anywhere on the tile fires it.
     */
    fun setOnItemClickListener(listener: OnClickListener) {
        binding.root.setOnClickListener(listener)
    }

    /**
     * Hiding uses GONE, so the tip's space is removed; showing always uses R.string.os, not a
     * caller-supplied text.
     */
    fun setRedTips(show: Boolean) {
        if (show) {
            binding.tipsTv.visibility = View.VISIBLE
            binding.tipsTv.setText(R.string.os)
        } else {
            binding.tipsTv.visibility = View.GONE
        }
    }
}
