/*
 * Backs an expandable list of photos sorted into large-image, screenshot and duplicate groups,
 * followed by an empty select-all group. updateGroups splits PhotoInfo values into rows of up to
 * three SubItems for each kind and stores them in an insertion-ordered map. Every position lookup
 * walks that map by index. Row and group views flip the shared SubItems' isChecked flags directly,
 * redraw the whole list and report the change through callback. getAllItems flattens the same
 * SubItems for callers.
 */
package photo.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.ads.GroupItemBinding
import app.binding.PhotoItemBinding
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionInfoFragment
import photo.PhotoItemData

class PhotoSelectorAdapter(fragment: ImageCompressionInfoFragment) : BaseExpandableListAdapter() {
    /**
     * requireContext throws if the fragment is not attached, so the adapter must be built while it
     * is. This context is used only to resolve group label strings.
     */
    private val context: Context = fragment.requireContext()
    /**
     * Insertion order defines group positions: position n is the nth key, found with elementAt,
     * which walks the keys on every call.
     */
    private val groups = LinkedHashMap<GroupKey, ArrayList<PhotoItem>>()

    /**
     * Receives the group and row position after a check change. The row position is -1 when a
     * whole group was toggled from its header.
     */
    var callback: ((Int, Int) -> Unit)? = null
    var toggleListener: ((String) -> Unit)? = null

    /**
     * Flattens every group's rows into one list of SubItems, in group order and then row order.
     * The select-all group has no rows and adds nothing. The returned SubItems are the same
     * objects the views flip, so their isChecked values are current.
     */
    fun getAllItems(): ArrayList<SubItem> {
        val list = arrayListOf<PhotoItem>()
        for (items in groups.values) {
            list.addAll(items);
        }
        val result = arrayListOf<SubItem>()
        for (item in list) {
            result.addAll(item.list)
        }
        return result
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups.keys.elementAt(groupPosition).let { key ->
            groups[key]!![childPosition]
        }
    }

    /**
     * Ids are plain positions, and hasStableIds below reports them as stable.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses the holder stored in a recycled view's tag, and inflates and tags a new row view
        // only when none is given.
        val h = if (convertView == null) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_photo_item_home_trash, parent, false)
            PhotoItemBinding.bind(view).let {
                PhotoItemHolder(it).also { vh -> view.tag = vh }
            }
        } else {
            convertView.tag as PhotoItemHolder
        }

        val key = groups.keys.elementAt(groupPosition)

        val items = groups[key]!!
        val item = items[childPosition]
        val lastIndex = items.size - 1

        h.itemView.apply {
            // The group's last row gets a different background from the rows above it.
            if (childPosition == lastIndex) {
                root.setBackgroundResource(R.drawable.shape_bg_video_last)
            } else {
                root.setBackgroundResource(R.drawable.theme_common_white_radius_bottom_8)
            }
            // Each child is one row of up to three photos. The row view gets fresh display data
            // built from each SubItem's size, check state and path.
            setItems(item.list.map { PhotoItemData(it.data.size, it.isChecked, it.data.path) }.toMutableList())
            // A tap on a photo opens its preview.
            clickListener = { index ->
                toggleListener?.invoke(item.list[index].data.path)
            }
            // The index is the photo's place within this row. Flipping the shared SubItem and
            // redrawing the whole list also refreshes the group header's icon and count.
            checkListener = { index ->
                val subItem = item.list[index]
                subItem.isChecked = !subItem.isChecked

                notifyDataSetChanged()
                callback?.invoke(groupPosition, childPosition)
            }
        }

        return h.itemView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups.keys.elementAt(groupPosition).let { key ->
            groups[key]!!.size
        }
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups.keys.elementAt(groupPosition)
    }

    override fun getGroupCount(): Int {
        return groups.keys.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Uses the same holder-in-tag reuse as the row views.
        val h = if (convertView == null) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_group, parent, false)
            val vb = GroupItemBinding.bind(view)
            GroupItemViews(vb).also { vh -> view.tag = vh }
        } else {
            convertView.tag as GroupItemViews
        }

        val key = groups.keys.elementAt(groupPosition)

        val items = groups[key]!!

        // A group with no rows shows the alternative layout instead of the header. This is how the
        // select-all entry is stored.
        val empty = items.isEmpty()
        h.apply {
            when (empty) {
                true -> {
                    noLayout.visibility = View.VISIBLE
                    hasLayout.visibility = View.GONE
                }
                else -> {
                    noLayout.visibility = View.GONE
                    hasLayout.visibility = View.VISIBLE
                    hasLayout.apply {
                        // Expanded and collapsed groups use different backgrounds and arrow icons.
                        val resId = if (isExpanded) {
                            R.drawable.shape_bg_group_expand
                        } else {
                            R.drawable.shape_bg_group
                        }

                        setBackgroundResource(resId)
                    }
                    indicator.apply {
                        val resId = if (isExpanded) {
                            R.drawable.icon_five_arrow_down
                        } else {
                            R.drawable.icon_five_arrow_up
                        }

                        setImageResource(resId)
                    }
                    name.apply {
                        val labelResId = key.labelResId()
                        val text = this@PhotoSelectorAdapter.context.getString(labelResId)
                        setText(text)
                    }

                    // A non-empty group always has at least one SubItem, because each row is
                    // created with one. For example, 3 of 5 checked gives the half-check icon, 5
                    // of 5 gives the full one, and 0 gives the unchecked one.
                    var isAllChecked = true
                    val list = arrayListOf<SubItem>()
                    for (i in items) {
                        list.addAll(i.list)
                    }
                    var isSomeChecked = false
                    for (item in list) {
                        isAllChecked = isAllChecked && item.isChecked
                        if (item.isChecked) isSomeChecked = true
                    }

                    check.apply {
                        when (isAllChecked) {
                            true -> {
                                setImageResource(R.drawable.theme_app_ic_photo_check)
                            }
                            else -> {
                                when (isSomeChecked) {
                                    true -> setImageResource(R.drawable.theme_app_ic_photo_check_half)
                                    else -> setImageResource(R.drawable.theme_app_ic_photo_uncheck)
                                }
                            }
                        }
                    }

                    size.apply {
                        val list = arrayListOf<SubItem>()
                        for (i in items) {
                            list.addAll(i.list)
                        }
                        // Shows the checked count over the total, for example 3/5.
                        val num1 = list.size
                        val num2 = list.count { it.isChecked }

                        val text = "$num2/$num1"
                        setText(text)
                    }

                    // Checks every photo of the group, or unchecks them all when all are checked
                    check.setOnClickListener {
                        // isAllChecked is the value captured when this header was bound.
                        // notifyDataSetChanged rebinds the header, so the next click sees the new
                        // state.
                        val result = !isAllChecked
                        for (row in items) {
                            row.list.forEach {
                                it.isChecked = result
                            }
                        }

                        notifyDataSetChanged()
                        callback?.invoke(groupPosition, -1)
                    }
                }
            }
        }

        return h.root
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Rows are not selectable themselves; photo taps and checks are handled by the row view's own
     * listeners.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Only large images take the given isChecked; screenshots and duplicates always start
     * unchecked. The map is not cleared first. A non-empty row list replaces the group of its
     * kind, while an empty one leaves any earlier group of that kind in place.
     */
    fun updateGroups(items: List<PhotoInfo>, isChecked: Boolean) {
        val largeImageRow: ArrayList<PhotoItem> = arrayListOf()
        val screenshotRow: ArrayList<PhotoItem> = arrayListOf()
        val duplicateRow: ArrayList<PhotoItem> = arrayListOf()

        items.forEach {
            when (it) {
                is LargeImageItem -> {
                    addToRow(largeImageRow, it, isChecked)
                }
                is ScreenshotItem -> {
                    addToRow(screenshotRow, it, false)
                }
                is DuplicateItem -> {
                    addToRow(duplicateRow, it, false)
                }
            }
        }

        when (largeImageRow.isNotEmpty()) {
            true -> groups[GroupKey.LARGE_IMAGE] = largeImageRow
            else -> Unit
        }

        when (screenshotRow.isNotEmpty()) {
            true -> groups[GroupKey.SCREENSHOT] = screenshotRow
            else -> Unit
        }

        when (duplicateRow.isNotEmpty()) {
            true -> groups[GroupKey.DUPLICATE] = duplicateRow
            else -> Unit
        }

        // The select-all group gets no rows whenever any group exists. Because the map keeps
        // insertion order, a key that is already present keeps its original position.
        when (groups.isNotEmpty()) {
            true -> groups[GroupKey.SELECT_ALL] = arrayListOf()
            else -> Unit
        }
    }

    companion object {
        // Each row holds at most three photos
        fun addToRow(row: ArrayList<PhotoItem>, photoInfo: PhotoInfo, isChecked: Boolean) {
            // Starts a new row when there is none yet or the last one is full. For example, seven
            // photos give rows of 3, 3 and 1.
            val lastRow = row.lastOrNull()
            if (lastRow?.list == null || lastRow.list.size >= 3) {
                row.add(PhotoItem(arrayListOf(SubItem(photoInfo, isChecked))))
            } else {
                lastRow.list.add(SubItem(photoInfo, isChecked))
            }
        }
    }
}
