/*
 * Hosts the scan progress panel. The constructor inflates layout_scan_view, attaches it as a
 * child, and gathers the required progress bar and three text views into a ScanViewBinding. The
 * read-only properties below then give callers those views so they can update progress and text.
 * Any missing id throws during construction.
 */
package com.alterel.junk.cleaner.dradavo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ScanViewBinding
import com.alterel.junk.cleaner.dradavo.R

class ScanView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var binding: ScanViewBinding

    init {
        // With attachToRoot set to false, the inflated root itself is returned and can be cast to
        // ConstraintLayout. addView attaches it afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_scan_view, this, false)
        addView(view)
        // The result is discarded. This only checks that cl_scan exists and throws with its
        // resource name if it does not.
        view.findViewById<ConstraintLayout>(R.id.cl_scan) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cl_scan)))
        binding = ScanViewBinding(view as ConstraintLayout, view.findViewById<ProgressBar>(R.id.pb_scan) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.pb_scan))), view.findViewById<TextView>(R.id.tv_pro) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_pro))), view.findViewById<TextView>(R.id.tv_scan) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_scan))), view.findViewById<TextView>(R.id.tv_scan_content) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_scan_content))))
    }

    /**
     * Each getter reads binding on every access, so reassigning the var binding changes which
     * views they return.
     */
    val proTv: TextView get() = binding.tvPro

    val root: ConstraintLayout get() = binding.root

    val tipsTv: TextView get() = binding.tvScan

    val pathName: TextView get() = binding.tvScanContent

    val progressBar: ProgressBar get() = binding.pbScan
}
