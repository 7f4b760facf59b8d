/*
 * Builds one of the square tiles that PhotoItemView lays out three to a row. The init block
 * inflates the item layout into this RelativeLayout, checks each required child, wraps them in
 * ScanProgress and passes the image view to clipParentToRadius with 30f. onMeasure then forces the
 * height to match the width, so the tile stays square at any column width.
 */
package com.alterel.junk.cleaner.dradavo.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import binding.ScanProgress
import com.alterel.junk.cleaner.dradavo.R
import com.google.android.material.imageview.ShapeableImageView
import com.lihang.ShadowLayout
import app.util.clipParentToRadius

class PhotoItemSubView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    val binding: ScanProgress

    // Keeps the item square: the height follows the measured width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // With a width spec of 360 px, the height spec becomes EXACTLY 360, whatever height the
        // parent offered.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY))
    }

    init {
        // Inflating with this as root attaches the layout's views directly under this
        // RelativeLayout, so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.item_image_compress, this)
        // Every required child must be present; a missing one is reported by its resource name
        val ivAdditional = findViewById<ImageView>(R.id.iv_additional)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_additional))
        val ivLock = findViewById<ShapeableImageView>(R.id.iv_lock)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_lock))
        val toolTipLayout = findViewById<ShadowLayout>(R.id.toolTipLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolTipLayout))
        val tvTime = findViewById<TextView>(R.id.tv_time)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_time))
        // Looked up only so that a missing view fails fast; it is not passed to ScanProgress.
        val time = findViewById<LinearLayout>(R.id.time)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.time))
        val tvEnable = findViewById<TextView>(R.id.tv_enable)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_enable))
        binding = ScanProgress(this, ivAdditional, ivLock, toolTipLayout, tvTime, tvEnable)
        // Applied once, at construction, with a radius of 30f.
        ivAdditional.clipParentToRadius(30f)
    }
}
