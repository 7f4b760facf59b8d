/*
 * Binds each group row of the similar-photos list: a title, a group check and a grid built in
 * code, with square photo tiles three to a row. Clicks on either check edit the beans in items
 * directly, then rebind the row and report the change to listener. Binding casts each entry to
 * SimilarInfoBean.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SimilarBaseBean
import app.adapter.SimilarInfoBean
import com.alterel.junk.cleaner.dradavo.R
import com.bumptech.glide.Glide
import similar.SimilarItemListener

/**
 * The similar-photos list: one row per group with its title, a check for the whole group and its
 * photos three to a line, each with its own check. Tapping a photo previews it.
 */
class SimilarAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val containerWidth: Int,
) : RecyclerView.Adapter<SimilarAdapter.GroupHolder>() {
    val items: MutableList<SimilarBaseBean> = ArrayList()
    var listener: SimilarItemListener? = null

    class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<View>(R.id.tv_group_title) as TextView
        val check = view.findViewById<View>(R.id.iv_group_check) as ImageView
        val grid = view.findViewById<View>(R.id.ll_group_photos) as LinearLayout
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_similar_group, parent, false))

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        // A plain SimilarBaseBean in items would throw ClassCastException here.
        val group = items[position] as SimilarInfoBean
        holder.title.text = group.title
        holder.check.setImageResource(if (group.isChecked) R.drawable.ic_checked else R.drawable.ic_uncheck)
        holder.check.setOnClickListener {
            group.isChecked = !group.isChecked
            // Toggling the group pushes its new state to every photo in it.
            group.items.forEach { it.isChecked = group.isChecked }
            notifyItemChanged(holder.bindingAdapterPosition)
            // Only the first photo is reported, so an empty group reports nothing to the listener.
            group.items.firstOrNull()?.let { listener?.onItemChanged(holder.bindingAdapterPosition, it) }
        }
        // A recycled holder still has the previous group's tiles, so the grid is rebuilt on every
        // bind.
        holder.grid.removeAllViews()
        val width = if (containerWidth > 0) containerWidth else recyclerView.width
        // The width falls back from containerWidth to the list's width to the screen width. For
        // example, 1080 px gives 360-px tiles, 352-px images after 4 px of padding per side, and a
        // 72-px check.
        val tile = (if (width > 0) width else context.resources.displayMetrics.widthPixels) / 3
        var line: LinearLayout? = null
        group.items.forEachIndexed { index, item ->
            if (index % 3 == 0) {
                // A new row starts at indices 0, 3, 6 and so on, so seven photos give three rows
                // and the last row holds one.
                line = LinearLayout(context).also { holder.grid.addView(it) }
            }
            val cell = FrameLayout(context)
            cell.setPadding(4, 4, 4, 4)
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setBackgroundColor(Color.LTGRAY) }
            cell.addView(image, FrameLayout.LayoutParams(tile - 8, tile - 8))
            val check = ImageView(context)
            check.setImageResource(if (item.isChecked) R.drawable.ic_checked else R.drawable.ic_uncheck)
            cell.addView(check, FrameLayout.LayoutParams(tile / 5, tile / 5, Gravity.END or Gravity.BOTTOM))
            Glide.with(context).load(item.path).centerCrop().into(image)
            image.setOnClickListener { listener?.onImageSelected(item.path) }
            check.setOnClickListener {
                item.isChecked = !item.isChecked
                // The group stays checked only while every photo is checked. An empty group counts
                // as checked, since all() is true on an empty list.
                group.isChecked = group.items.all { it.isChecked }
                notifyItemChanged(holder.bindingAdapterPosition)
                listener?.onItemChanged(holder.bindingAdapterPosition, item)
            }
            line?.addView(cell, LinearLayout.LayoutParams(tile, tile))
        }
    }
}
