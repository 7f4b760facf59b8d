package app.boost.scan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.battery.coroutines.ClickDispatchListener
import app.util.getAppIcon
import com.alterel.junk.cleaner.dradavo.R

/**
 * The running apps of the phone boost list: icon, name and a hint to stop it. A tap on a row hands
 * its ItemInfo to onItemClick, which opens the app's system page where it can be force-stopped.
 */
class BoostAppAdapter(private val context: Context, apps: List<*>) : RecyclerView.Adapter<ScanItemViewHolder>() {

    val items: MutableList<ItemInfo> = apps.filterIsInstance<ItemInfo>().toMutableList()

    var onItemClick: ((Any?) -> Any?)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanItemViewHolder =
        ScanItemViewHolder(LayoutInflater.from(context).inflate(R.layout.boost_app_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ScanItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.value
        holder.icon.setImageDrawable(getAppIcon(item.label))
        holder.desc.setText(R.string.device3_boost_stop)
        holder.root.setOnClickListener(ClickDispatchListener(15, this, item))
    }

    /** Drops the app with this package name; true if it was in the list. */
    fun remove(packageName: String): Boolean {
        val index = items.indexOfFirst { it.label == packageName }
        if (index < 0) return false
        items.removeAt(index)
        notifyItemRemoved(index)
        return true
    }
}
