/*
 * Holds the title, icon and description views of one scanned-app row. They are looked up once,
 * when the holder is built, so binding does not search the layout again.
 */
package app.boost.scan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterel.junk.cleaner.dradavo.R

class ScanItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes construction fail at once if the row layout lacks this id.
     */
    val title: TextView = view.findViewById<TextView>(R.id.scannedItemTitle)!!
    val icon: ImageView = view.findViewById<ImageView>(R.id.scannedItemIcon)!!
    val desc: TextView = view.findViewById<TextView>(R.id.scannedItemDescription)!!
    val root: View = view
}
