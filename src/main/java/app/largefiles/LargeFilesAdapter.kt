/*
 * Shows the scanned large files as three row kinds, chosen from flags on each MediaFile: group
 * headers, file rows and placeholder rows. File rows show the name, a type label picked from the
 * extension, recommendation tags, a size styled by a threshold, a check icon, and a thumbnail or
 * category icon loaded through Glide. Header rows show the category title and group size, and take
 * their check state from PendingTasks.tasks, the shared list that file-row clicks also index into.
 * Clicks leave the adapter through the nullable callback properties and ItemClickListener.
 */
package app.largefiles

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedWrapper
import app.ui.binding.LargeFileItemBinding
import app.callanix.ui.DiffItemCallback
import app.binding.HeaderItemBinding
import app.util.AppUtils
import app.util.getLocalizedString
import com.bumptech.glide.Glide
import app.junk.scan.MediaFile
import app.junk.scan2.FileCategory
import java.util.Locale

class LargeFilesAdapter(
    context: Context
) : ListAdapter<MediaFile, RecyclerView.ViewHolder>(DiffItemCallback(7)) {

    /** Group check from a header: (checked, path, header position). */
    var onItemSelected: ((Boolean, String, Int) -> Unit)? = null
    /** A file's check: (index in PendingTasks.tasks, checked, row position, category). */
    var onSelectAll: ((Int, Boolean, Int, Any) -> Unit)? = null
    /** A header opened or closed: (header, position of its first file row). */
    var onDeleteRequested: ((MediaFile, Int) -> Unit)? = null
    /**
     * Called with the file's category and the file when the body of a file row is tapped.
     */
    var onFolderOpened: ((FileCategory, MediaFile) -> Unit)? = null

    /**
     * Two lazy Glide request managers built from the same constructor context: resourceRequests
     * loads fixed drawable icons and fileRequests loads thumbnails from file paths.
     */
    val resourceRequests by lazy {
        Glide.with(context)
    }

    private val fileRequests by lazy {
        Glide.with(context)
    }

    /**
     * Counts every row, headers and placeholders included, so adapter positions match currentList
     * indexes.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * The header flag is checked before the placeholder flag, so a row with both set is a header.
     * A row with neither flag is a file row, type 2. These numbers must match the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when {
            item.isHeader -> 1
            item.isPlaceholder -> 3
            else -> 2
        }
    }

    /**
     * Any unknown view type falls to the else branch and gets a file row. The placeholder's root
     * is cast to LinearLayout, so that layout's root must be a LinearLayout or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> ConstraintViewHolder(
                this,
                HeaderItemBinding.inflate(inflater, parent)
            )

            3 -> PlainViewHolder(
                TypedWrapper.inflate(inflater, parent).root as LinearLayout
            )

            else -> RelativeViewHolder(
                this,
                LargeFileItemBinding.inflate(inflater, parent, false)
            )
        }
    }

    /**
     * Binds by holder class, not by view type, so a PlainViewHolder gets nothing bound and keeps
     * its inflated state.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is RelativeViewHolder -> {
                // Reads the item at holder.layoutPosition instead of the position argument, and
                // the click listeners below also read layoutPosition when they fire.
                val item = getItem(holder.layoutPosition)
                // Strings, colors and dimensions are resolved against
                // com.facebook.appevents.g_2.m(), not against the holder's view.
                val context = com.facebook.appevents.g_2.m()

                // File info
                holder.binding.view5.text = item.name
                // The extension tests use the lowercased name, so PHOTO.JPG counts as an image.
                // The first matching group wins, and a name with no listed extension gets the
                // fallback label. For example, report.pdf takes the document label and song.m4a
                // takes the audio label.
                val lowerName = item.name.lowercase(Locale.getDefault())
                val fileTypeStr = if (lowerName.endsWith(".apk") || lowerName.endsWith(".aab")) {
                    getLocalizedString(2131952970, context)
                } else if (lowerName.endsWith(".txt") || lowerName.endsWith(".doc") || lowerName.endsWith(".docx") || lowerName.endsWith(".xls") || lowerName.endsWith(".xlsx") || lowerName.endsWith(".ppt") || lowerName.endsWith(".pptx") || lowerName.endsWith(
                        ".pdf"
                    ) || lowerName.endsWith(".org")) {
                    getLocalizedString(2131953314, context)
                } else if (lowerName.endsWith(".wav") || lowerName.endsWith(".mp3") || lowerName.endsWith(".flac") || lowerName.endsWith(".aac") || lowerName.endsWith(".m4a") || lowerName.endsWith(".alac") || lowerName.endsWith(".ogg")) {
                    getLocalizedString(2131953538, context)
                } else if (lowerName.endsWith(".png") || lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") || lowerName.endsWith(".bmp") || lowerName.endsWith(".webp") || lowerName.endsWith(".cr2") || lowerName.endsWith(
                        ".svg"
                    ) || lowerName.endsWith(".gif")) {
                    getLocalizedString(2131953540, context)
                } else if (lowerName.endsWith(".mp4") || lowerName.endsWith(".avi") || lowerName.endsWith(".flv") || lowerName.endsWith(".mov") || lowerName.endsWith(".wmv") || lowerName.endsWith(".m4v")) {
                    getLocalizedString(2131953542, context)
                } else {
                    getLocalizedString(2131953541, context)
                }

                holder.binding.view7.text = fileTypeStr
                // showRecommend records whether any tag rule matched. When several rules match,
                // the later rule's text overwrites view8: an old file that is also an installer
                // package shows the installer text.
                var showRecommend = false
                if (item.name.lowercase(Locale.getDefault()).endsWith(".org")) {
                    holder.binding.view9.visibility = View.VISIBLE
                    holder.binding.view8.visibility = View.VISIBLE
                    holder.binding.view8.text = getLocalizedString(2131953138, context)
                    showRecommend = true
                }

                if (AppUtils.isFileOld(item.path)) {
                    holder.binding.view9.visibility = View.VISIBLE
                    holder.binding.view8.visibility = View.VISIBLE
                    holder.binding.view8.text = getLocalizedString(2131953550, context)
                    showRecommend = true
                }

                if (AppUtils.isInstallerPackage(item.name)) {
                    holder.binding.view9.visibility = View.VISIBLE
                    holder.binding.view8.visibility = View.VISIBLE
                    holder.binding.view8.text = getLocalizedString(2131953857, context)
                    showRecommend = true
                }

                // Rows are recycled, so both tag views must be hidden explicitly when no rule
                // matched, or a previous row's tag would stay visible.
                if (!showRecommend) {
                    holder.binding.view9.visibility = View.GONE
                    holder.binding.view8.visibility = View.GONE
                }

                // Size format; files over 100 MB are highlighted
                if (item.size > 100000000L) {
                    holder.binding.view6.setTextColor(context.getColor(2131100617))
                    holder.binding.view6.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(2131166310))
                } else {
                    holder.binding.view6.setTextColor(context.getColor(2131100618))
                    holder.binding.view6.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(2131166311))
                }
                holder.binding.view6.text = AppUtils.formatSize(item.size).toText()

                // Check state
                holder.binding.view6.isSelected = item.selected
                // The same icon pair serves as the full and empty states of the header check
                // below.
                val checkRes = if (item.selected) {
                    2131233368
                } else {
                    2131233570
                }
                holder.binding.view1.setImageResource(checkRes)

                // Reports the opposite of the current selection, together with the item's index in
                // PendingTasks.tasks. indexOf compares by equals and gives -1 when the item is not
                // in that list.
                holder.binding.view1.setOnClickListener {
                    onSelectAll?.invoke(PendingTasks.tasks.indexOf(item), !item.selected, holder.layoutPosition, item.category)
                }

                holder.binding.layout.setOnClickListener {
                    onFolderOpened?.invoke(item.category, item)
                }

                // File icon: a thumbnail from the path or a fixed drawable
                when (item.category.ordinal) {
                    0 -> fileRequests.load(item.path)
                        .into(holder.binding.view4)
                    1 -> resourceRequests.load(2131233270)
                        .into(holder.binding.view4)
                    2 -> fileRequests.load(item.path)
                        .into(holder.binding.view4)
                    3 -> resourceRequests.load(2131233269)
                        .into(holder.binding.view4)
                    4 -> resourceRequests.load(2131233073)
                        .into(holder.binding.view4)
                    5 -> resourceRequests.load(2131233074)
                        .into(holder.binding.view4)
                }
            }

            is ConstraintViewHolder -> {
                val item = getItem(holder.layoutPosition)
                val context = com.facebook.appevents.g_2.m()

                // Each ordinal sets a title and the group's total from groupSize. Ordinal 0 uses
                // the label that file rows give .mp4 names, 1 the .mp3 label, 2 the .png label and
                // 5 the fallback label. Ordinals outside 0 to 5 leave the recycled title and size
                // unchanged.
                when (item.category.ordinal) {
                    0 -> {
                        holder.binding.titleView.text = getLocalizedString(2131953542, context)
                        holder.binding.sizeView.text = AppUtils.formatSize(item.groupSize).toText()

                    }
                    1 -> {
                        holder.binding.titleView.text = getLocalizedString(2131953538, context)
                        holder.binding.sizeView.text = AppUtils.formatSize(item.groupSize).toText()

                    }
                    2 -> {
                        holder.binding.titleView.text = getLocalizedString(2131953540, context)
                        holder.binding.sizeView.text = AppUtils.formatSize(item.groupSize).toText()

                    }
                    3 -> {
                        holder.binding.titleView.text = getLocalizedString(2131953537, context)
                        holder.binding.sizeView.text = AppUtils.formatSize(item.groupSize).toText()

                    }
                    4 -> {
                        holder.binding.titleView.text = getLocalizedString(2131953539, context)
                        holder.binding.sizeView.text = AppUtils.formatSize(item.groupSize).toText()

                    }
                    5 -> {
                        holder.binding.titleView.text = getLocalizedString(2131953541, context)
                        holder.binding.sizeView.text = AppUtils.formatSize(item.groupSize).toText()

                    }
                }

                // Select all
                // The toggle reads allSelected as it was written during the last bind.
                holder.binding.selectRow.setOnClickListener(ItemClickListener(item, this, holder, 1))

                // Expand/collapse
                // The flag is changed on the item itself before the callback.
                holder.binding.expandRow.setOnClickListener(ItemClickListener(item, this, holder, 0))

                // The group is recomputed on every header bind from the shared PendingTasks.tasks
                // rather than from currentList. The header therefore reflects every file of its
                // category in that list, whether or not it is shown, at the cost of a full scan
                // per bind.
                val all = PendingTasks.tasks.filter {
                    it.category == item.category && !it.isHeader
                }

                // Group check state: all, some or none of the group's files selected
                val allSelected = all.all { it.selected }
                val anySelected = all.any { it.selected }

                // Stored on the header so the select-row click can read it. all() is true for an
                // empty list, so a category with no files is marked fully selected.
                item.allSelected = allSelected

                holder.binding.sizeView.isSelected = allSelected
                // Three states: the full check when every file is selected, a partial icon when
                // only some are, and the empty icon when none are. For example, 2 of 3 selected
                // gives the partial icon.
                val selectedRes = if (allSelected) {
                    2131233368
                } else if (anySelected) {
                    2131233370
                } else {
                    2131233570
                }
                holder.binding.checkIcon.setImageResource(selectedRes)

                val arrow = if (item.expanded) {
                    2131233093
                } else {
                    2131233094
                }
                holder.binding.expandIcon.setImageResource(arrow)

                // Both content views follow expanded together. INVISIBLE keeps their space in the
                // layout, unlike GONE.
                if (item.expanded) {
                    holder.binding.expandedContent.visibility = View.VISIBLE
                    holder.binding.collapsedContent.visibility = View.VISIBLE
                } else {
                    holder.binding.expandedContent.visibility = View.INVISIBLE
                    holder.binding.collapsedContent.visibility = View.INVISIBLE
                }
            }
        }
    }

}
