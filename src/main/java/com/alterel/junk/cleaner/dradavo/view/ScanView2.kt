/*
 * A lighter scan panel. It inflates layout_scan_view2 without attaching it, adds it as a child,
 * and binds its root and two required text views in a ConstraintTextBinding. The getters then
 * expose those views.
 */
package com.alterel.junk.cleaner.dradavo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintTextBinding
import com.alterel.junk.cleaner.dradavo.R

class ScanView2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var binding: ConstraintTextBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_scan_view2, this, false)
        addView(view)
        // The cast requires the root of layout_scan_view2 to be a ConstraintLayout. A missing
        // tips_tv or tv_pro throws with that id's resource name.
        binding = ConstraintTextBinding(view as ConstraintLayout, view.findViewById<TextView>(R.id.tips_tv) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tips_tv))), view.findViewById<TextView>(R.id.tv_pro) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_pro))))
    }


    fun getProTv(): TextView = binding.subtitle

    fun getRoot(): ConstraintLayout = binding.root

    fun getTipsTv(): TextView = binding.title
}
