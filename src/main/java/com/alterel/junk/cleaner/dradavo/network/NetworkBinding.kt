package com.alterel.junk.cleaner.dradavo.network

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar

/** Binding of the network usage page (layout 2131558997): totals and chart, the app list and its title. */
class NetworkBinding(
    private val root: LinearLayout,
    @JvmField val data: NetworkView,
    @JvmField val graph: RecyclerView,
    @JvmField val toolbar: AppToolbar,
    @JvmField val extra: TextView,
    @JvmField val variant: Int
) : ViewBinding {
    override fun getRoot() = root
}
