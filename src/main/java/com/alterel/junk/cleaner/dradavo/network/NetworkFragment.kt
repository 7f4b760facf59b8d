/*
 * Shows network usage totals and a per-item list. onCreateView inflates the layout, checks that
 * each required child view exists and keeps them in a NetworkBinding. onViewCreated sums the byte
 * counts in NetworkDataHolder.history into the two labels of the chart view and loads
 * NetworkDataHolder.items into a NetworkAdapter on the RecyclerView. It then starts
 * NetworkFragmentTask on the IO dispatcher and registers a back-press callback. Both holder lists
 * are shared state that this fragment reads on view creation and clears when the view is
 * destroyed.
 */
package com.alterel.junk.cleaner.dradavo.network

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.junk.scan.AllFilesAccessFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.junk.large.LarFilesLinearLayoutManager
import app.ads.ClickDispatcher
import app.largefiles.ProviderFactory
import network.stats.NetworkAdapter
import network.stats.NetworkDataHolder
import stats.NetworkFragmentTask
import app.util.AppUtils

class NetworkFragment : AllFilesAccessFragment() {
    var binding: NetworkBinding? = null
    var adapter: NetworkAdapter? = null
    val startTime: Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558997, container, false)
        // The id is reassigned before each lookup, so when a lookup returns null the id left in
        // this variable is the one reported below.
        var id = 2131364814
        val networkView = i_2.g(id, view) as NetworkView?
        if (networkView != null) {
            id = 2131364937
            val recyclerView = i_2.g(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = 2131365213
                val toolbar = i_2.g(id, view) as AppToolbar?
                if (toolbar != null) {
                    id = 2131365250
                    val listTitle = i_2.g(id, view) as TextView?
                    if (listTitle != null) {
                        id = 2131365367
                        // This view is only checked for presence; it is not passed to
                        // the binding.
                        if ((i_2.g(id, view) as TextView?) != null) {
                            val layout = view as LinearLayout
                            this.binding = NetworkBinding(layout, networkView, recyclerView, toolbar, listTitle, 7)
                            return layout
                        }
                    }
                }
            }
        }
        // Only the first view found missing is named; the later lookups never run.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Because the shared holder is emptied here, a later view creation shows zero totals and hides
     * the list unless the holder is filled again first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // release data
        NetworkDataHolder.items.clear()
        NetworkDataHolder.history.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = this.getActivity()
        ctx?.let { ctx ->
            val binding = this.binding
            if (binding != null) {
                val v = binding.toolbar as AppToolbar
                v.backBtn.setOnClickListener(ClickDispatcher(this, 29))
                v.setColorResId(2131100240)

                // The adapter is created only when an activity and a binding exist; otherwise the
                // safe calls further down skip filling it.
                adapter = NetworkAdapter(ctx)
                g_2.m()
                val layoutManager = LarFilesLinearLayoutManager(1)
                val v2 = binding.graph as RecyclerView
                v2.layoutManager = layoutManager
                v2.adapter = adapter

                // Each total starts at zero, so an empty history shows zero for both. For example,
                // entries with wifiBytes 100 and 250 give a Wi-Fi total of 350.
                var rx: Long = 0
                var tx: Long = 0
                for (element in NetworkDataHolder.history) {
                    rx += element.wifiBytes
                }
                for (element in NetworkDataHolder.history) {
                    tx += element.mobileBytes
                }
                val tvWifiSize = rx
                val tvMobileDataSize = tx

                val v3 = binding.data as NetworkView
                v3.wifiSizeTv.setText(AppUtils.formatSize(tvWifiSize).fullText)
                v3.mobileDataSizeTv.setText(AppUtils.formatSize(tvMobileDataSize).fullText)

                // With no items, the list and its title are hidden so only the two totals stay
                // visible.
                if (NetworkDataHolder.items.isEmpty()) {
                    val v5 = binding.extra as TextView
                    v5.setVisibility(View.GONE)
                    v2.setVisibility(View.GONE)
                }
            }
        }

        // The list is cleared before copying, so running this again does not append duplicates.
        adapter?.items?.clear()
        adapter?.items?.addAll(NetworkDataHolder.items)
        adapter?.notifyDataSetChanged()

        // launch NetworkFragmentTask on the fragment's lifecycle scope
        lifecycleScope.launch(Dispatchers.IO, block = NetworkFragmentTask(this, null))

        // The lazy value is read at once. The callback is registered against the view lifecycle
        // owner, so the dispatcher drops it when the view is destroyed.
        lazy(ProviderFactory(this, 2)).also { lazyBack ->
            val dispatcher = this.requireActivity().onBackPressedDispatcher
            val owner = this.getViewLifecycleOwner()
            dispatcher.addCallback(owner, lazyBack.value as OnBackPressedCallback)
        }
    }
}
