/*
 * Custom RelativeLayout that inflates ad_loading_view into itself and, on showLoading, becomes
 * visible and starts a looping ad_loading.json animation.
 */
package com.alterel.junk.cleaner.dradavo.ad

import app.ui.binding.AdLoadingViewBinding
import app.util.playLottie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.alterel.junk.cleaner.dradavo.R

class AdLoadingView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    var binding : AdLoadingViewBinding

    init {
        // With this as the root the layout is attached directly, so bind receives the view that
        // holds the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.ad_loading_view, this)
        binding = AdLoadingViewBinding.bind(view)
    }

    fun showLoading() {
        visibility = VISIBLE
        // -1 keeps the animation looping
        binding.svgaIv.playLottie("ad_loading.json", -1)
    }
}
