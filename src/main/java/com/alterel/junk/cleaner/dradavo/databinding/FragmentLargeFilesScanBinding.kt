/*
 * Inflates the large-files scan layout and keeps its toolbar, its loading animation and a
 * ScanPageBinding. That ScanPageBinding is built from the same root, the percent text and the scan
 * view.
 */
package com.alterel.junk.cleaner.dradavo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.ScanPageBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R

/** Binding of fragment_large_files_scan. */
class FragmentLargeFilesScanBinding(
    private val root: LinearLayout,
    val toolbar: AppToolbar,
    val loadingLottie: LottieAnimationView,
    val scanPage: ScanPageBinding,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLargeFilesScanBinding {
            // The cast throws ClassCastException unless the returned view is a LinearLayout. With
            // attachToParent true, LayoutInflater returns the parent, so the parent must be one
            // too.
            val view = inflater.inflate(R.layout.fragment_large_files_scan, parent, attachToParent) as LinearLayout
            // Every lookup is forced with !!, so a missing view throws NullPointerException here
            // instead of later.
            return FragmentLargeFilesScanBinding(
                view,
                view.findViewById<AppToolbar>(R.id.lfscan_toolbar)!!,
                view.findViewById<LottieAnimationView>(R.id.lfscan_lottie)!!,
                ScanPageBinding(view, view.findViewById<android.widget.TextView>(R.id.lfscan_percent)!!, view.findViewById<com.alterel.junk.cleaner.dradavo.view.ScanView>(R.id.lfscan_scan_view)!!),
            )
        }
    }
}
