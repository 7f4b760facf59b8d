/*
 * Shows one side of a photo pair. init inflates an image-and-text layout directly into this
 * RelativeLayout, checks its three children and binds the image and text views into
 * ImageTextBinding. onMeasure then measures a second time with the height forced to the given
 * width, so the item ends up square.
 */
package com.alterel.junk.cleaner.dradavo.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ImageTextBinding
import com.alterel.junk.cleaner.dradavo.R
import com.google.android.material.imageview.ShapeableImageView

class PhotoPairSubItemView constructor(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    lateinit var binding: ImageTextBinding

    init {
        // Attached to this, so the layout's children become direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.item_image_text, this)
        // Every required child must be present; a missing one is reported by its resource name
        val image = findViewById<ImageView>(R.id.iv_additional)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_additional))
        // Looked up only so that a missing view fails fast; ImageTextBinding does not receive it.
        val ivLock = findViewById<ShapeableImageView>(R.id.iv_lock)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_lock))
        val text = findViewById<TextView>(R.id.tv_enable)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_enable))
        binding = ImageTextBinding(this, image, text)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The second pass overrides the first: for a width spec of 500 px, the height is measured
        // as EXACTLY 500, whatever the parent asked for.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.EXACTLY
            )
        )
    }
}
