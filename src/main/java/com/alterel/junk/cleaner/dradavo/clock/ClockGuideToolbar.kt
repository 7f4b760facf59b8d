/*
 * A FrameLayout that inflates clock_guide_item into itself, checks for two required children and
 * keeps the close icon in ClockGuideItemBinding. close returns the value of a lazy built from
 * LazyValueFactory, cast to ImageView.
 */
package com.alterel.junk.cleaner.dradavo.clock

import com.facebook.appevents.ViewFinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.LazyValueFactory
import app.ui.binding.ClockGuideItemBinding
import com.alterel.junk.cleaner.dradavo.R

class ClockGuideToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var binding: ClockGuideItemBinding

    val closeLazy: Lazy<Any?>

    init {
        // Inflating with attachToRoot false and then calling addView makes the inflated root this
        // layout's child.
        val view = LayoutInflater.from(context).inflate(R.layout.clock_guide_item, this, false)
        addView(view)
        val closeIcon = ViewFinder.findChildViewById(2131364060, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(2131364060))
            )
        // This TextView is only checked for presence and not kept, but its absence still throws.
        ViewFinder.findChildViewById(2131364066, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(2131364066))
            )
        binding = ClockGuideItemBinding(view as RelativeLayout, closeIcon)
        closeLazy = lazy(LazyValueFactory(this, 16))
    }

    val close: ImageView get() = closeLazy.value as ImageView
}
