/*
 * Shows the files of one category as checkable rows, diffed by DiffItemCallback kind 2. Each bind
 * fills name, size, hint and icon from the item's data and draws the check from item.checked. A
 * row tap flips that flag, rebinds the row and then calls onCheckChange, while an icon tap only
 * calls onItemClick; both callbacks are set by the fragment and may be null.
 */
package e3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callanix.ui.DiffItemCallback
import app.junk.scan.PreviewType
import app.ui.binding.DownloadItemBinding
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list of one file category on the deep-clean list page: icon (the APK's own icon when it has
 * one), name, date or version, size and check. Tapping a row flips its check and reports it
 * through onCheckChange.
 */
class FileAdapter(val fragment: FCAudioFragment) : ListAdapter<FCAudioUIItem, FileAdapter.Holder>(DiffItemCallback(2)) {
    var onItemClick: ((FCAudioUIItem, Int) -> Unit)? = null
    var onCheckChange: ((FCAudioUIItem, Int) -> Unit)? = null
    /**
     * Month name, two-digit day, a comma with no space, and four-digit year, in English whatever
     * the device locale.
     */
    private val dateFormat = SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH)

    class Holder(val binding: DownloadItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DownloadItemBinding.bind(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val data = item.data
        val binding = holder.binding
        binding.nameText.text = data.name
        binding.sizeText.text = AppUtils.formatSize(data.size).toText()
        // The size text's selected state follows the check, so its state-based styling changes
        // with it.
        binding.sizeText.isSelected = item.checked
        // APKs show their version; other files show the modified date, or nothing when
        // lastModified is 0 or negative.
        binding.hintText.text = if (data.fileType == PreviewType.APK) data.apkVersion
            else if (data.lastModified > 0) dateFormat.format(Date(data.lastModified)) else ""
        // Without an APK icon the placeholder is set, so a recycled row never keeps a previous
        // row's icon.
        if (data.apkIcon != null) binding.iconView.setImageDrawable(data.apkIcon)
        else binding.iconView.setImageResource(R.drawable.ic_thumb_placeholder)
        binding.checkIcon.setImageResource(if (item.checked) R.drawable.ic_checked else R.drawable.ic_uncheck)
        binding.rectView.visibility = View.GONE
        binding.rowLayout.setOnClickListener {
            // The position is read at tap time instead of using the bound position, since rows can
            // move after binding; NO_POSITION means the row is being removed, and the tap is
            // ignored.
            val pos = holder.layoutPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            item.checked = !item.checked
            // The flag is flipped first so the rebind draws the new check and size state before
            // onCheckChange sees it.
            notifyItemChanged(pos)
            onCheckChange?.invoke(item, pos)
        }
        // An icon tap reports the item without changing its check.
        binding.iconView.setOnClickListener { onItemClick?.invoke(item, holder.layoutPosition) }
    }
}
