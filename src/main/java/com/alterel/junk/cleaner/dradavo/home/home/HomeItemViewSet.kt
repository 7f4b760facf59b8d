/*
 * Builds a tile view that inflates its own layout and shows an image above or beside a text,
 * filled from HomeItemViewSet XML attributes: text from index 4 and image from index 1. Each read
 * is in its own try block that prints and skips failures. Clicks go to the root of the inflated
 * content.
 */
package com.alterel.junk.cleaner.dradavo.home.home

import com.facebook.appevents.i_2
import app.res.TypedArrayReader
import app.ui.binding.RelativeImageBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.R

class HomeItemViewSet(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding: RelativeImageBinding

    init {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.alarm_info, this, false)
        addView(contentView)

        // Each required view missing from the layout throws NullPointerException with its resource
        // name, so an id change fails at construction.
        val image = i_2.g<ImageView>(R.id.scan_title, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.scan_title))
        // Only checked for presence, not kept in the binding
        i_2.g<ImageView>(R.id.stop_animation, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.stop_animation))
        val text = i_2.g<TextView>(R.id.version_name, contentView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.version_name))

        // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
        binding = RelativeImageBinding(
            contentView as RelativeLayout,
            image,
            text
        )

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.HomeItemViewSet)
        try {
            val textValue = TypedArrayReader.readString(attrArray, 4)
            text.text = textValue
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The index is checked before reading; an absent attribute gives resource id 0.
            TypedArrayReader.checkIndex(attrArray, 1)
            val imageResId = attrArray.getResourceId(1, 0)
            binding.image.setImageResource(imageResId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Recycled after both reads whatever they did, since each read catches its own exception.
        attrArray.recycle()
    }

    /**
     * Set on the inflated root, so the whole tile is clickable.
     */
    fun setOnItemClickListener(listener: OnClickListener) {
        binding.root.setOnClickListener(listener)
    }
}
