package app.ui

import android.widget.LinearLayout
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.view.ScanView

/**
 * The progress part of a scan page: the coloured page, the percent text and the scan view (graph
 * and scanView are the same ScanView).
 */
class ScanPageBinding(val primary: LinearLayout, val tvPercent: TextView, val scanView: ScanView) {
    val graph: ScanView get() = scanView
}
