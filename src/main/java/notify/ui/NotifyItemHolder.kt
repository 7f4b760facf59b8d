package notify.ui

import app.ads.TaggedHolder
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lihang.ShadowLayout

/**
 * The root view must be the ShadowLayout; each cast fails fast if the tagged holder holds another
 * view type.
 */
class NotifyItemHolder(taggedHolder: TaggedHolder) :
    RecyclerView.ViewHolder(taggedHolder.primary as ShadowLayout) {
    val shadowLayout = taggedHolder.primary as ShadowLayout
    val appIcon = taggedHolder.data as ImageView
    val titleView = taggedHolder.extra as TextView
    val contentView = taggedHolder.graph as TextView
    val timeView = taggedHolder.entries as TextView
}
