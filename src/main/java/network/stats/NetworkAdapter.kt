/*
 * Shows the items list as rows of R.layout.item_network_app. Each ScanModeItem is view type 0 and
 * any other object is type 1. Type 0 rows get a NetworkItemViewHolder whose LayoutHolder wraps the
 * row's icon, name and size views, and onBindViewHolder fills those from the item's ScanMode. Type
 * 1 rows reuse the same layout but are never filled in.
 */
package network.stats

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.LayoutHolder
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.R

/** The per-app data usage list of the network page (ScanModeItem rows, largest first). */
class NetworkAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill and change this list themselves. It may mix ScanModeItem rows with other
     * objects, which render as plain rows.
     */
    val items = ArrayList<Any>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is ScanModeItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_network_app, parent, false)
        // A plain row is inflated from the same layout, so it shows the layout's default contents.
        if (viewType != 0) return NetworkPlainViewHolder(view)
        return NetworkItemViewHolder(
            this,
            LayoutHolder(
                view as LinearLayout,
                view.findViewById<ImageView>(R.id.network_app_icon),
                view.findViewById<TextView>(R.id.network_app_name),
                view.findViewById<TextView>(R.id.network_app_size),
                0
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row that is not a ScanModeItem returns here, and the cast below then only ever sees
        // NetworkItemViewHolder.
        val item = items[position] as? ScanModeItem ?: return
        val binding = (holder as NetworkItemViewHolder).binding
        // getApplicationIcon throws when the package can no longer be found, so the placeholder
        // icon stands in for it.
        try {
            (binding.value as ImageView).setImageDrawable(context.packageManager.getApplicationIcon(item.stats.packageName))
        } catch (e: Exception) {
            (binding.value as ImageView).setImageResource(R.drawable.ic_app_icon_placeholder)
        }
        (binding.lock as TextView).text = item.stats.name
        (binding.listeners as TextView).text = AppUtils.formatSize(item.stats.totalBytes).fullText
    }
}
