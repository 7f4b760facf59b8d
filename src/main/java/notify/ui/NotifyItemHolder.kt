/*
 * Holds the views of one notification row, cast from a NotifyItemBinding. Its ShadowLayout is both
 * the holder's root view and the shadowLayout field, next to the icon, title, content and time
 * views.
 */
package notify.ui

import notify.ui.NotifyItemBinding
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lihang.ShadowLayout

class NotifyItemHolder(taggedHolder: NotifyItemBinding) :
    RecyclerView.ViewHolder(taggedHolder.primary as ShadowLayout) {
    val shadowLayout = taggedHolder.primary as ShadowLayout
    val appIcon = taggedHolder.data as ImageView
    val titleView = taggedHolder.extra as TextView
    val contentView = taggedHolder.graph as TextView
    val timeView = taggedHolder.entries as TextView
}
