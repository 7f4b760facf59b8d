/*
 * Binds FileListUiItem rows for a RecyclerView list. Each bind fills the name, size, icon, check
 * image and description from the item's FileItem and checked state, then wires the clicks. Row and
 * icon taps reach onItemClick through ItemClickListener, the check icon goes to
 * ClickDispatchListener case 7, and the more row goes to ClickDispatcher case 19. Visibility is
 * set in both directions on every bind because holders are recycled.
 */
package app.alsalor.scan

import com.facebook.appevents.g_2
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.ClickDispatcher
import app.ui.binding.FileListItemBinding
import app.battery.coroutines.ClickDispatchListener
import app.callanix.ui.DiffItemCallback
import app.junk.scan.FileItem
import app.junk.scan.PreviewType
import app.util.AppUtils
import filetypes.iconRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileListAdapter(val context: Context) : ListAdapter<FileListUiItem, RecyclerView.ViewHolder>(
    DiffItemCallback(1)
) {
    /**
     * Shown in the more row text of items whose haveMore is set; rows already bound keep the old
     * number until they are bound again.
     */
    var selectedCount: Int = 0
    /**
     * While this is null, row and icon taps do nothing.
     */
    var onItemClick: ((FileItem) -> Unit)? = null
    var onSecondaryClick: (() -> Any?)? = null
    var onActionClick: (() -> Any?)? = null

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FileViewHolder
        val adapter = viewHolder.adapter
        // The item is read at layoutPosition through the holder's adapter, not from the position
        // argument.
        val item = adapter.getItem(viewHolder.layoutPosition) as FileListUiItem
        val binding: FileListItemBinding = viewHolder.binding
        val size = binding.sizeTv
        size.setText(AppUtils.formatSize(item.data.size).displayText())
        // Reset to visible on every bind; only PreviewType.EMPTY items hide it again below.
        size.setVisibility(View.VISIBLE)
        val data = item.data
        val name = data.name

        // Fixed drawable resource ids per file type
        when (data.fileType.ordinal) {

            // Ordinal 1 uses the item's own apkIcon and falls back to the platform default app
            // icon when it is null.
            1 -> {
                val icon = data.apkIcon
                if (icon == null) {
                    binding.iconIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            g_2.m(),
                            android.R.drawable.sym_def_app_icon
                        )
                    )
                } else {
                    binding.iconIv.setImageDrawable(icon)
                }

                binding.nameTv.setText(name)

            }

            4 -> {
                binding.nameTv.setText(name)

                binding.iconIv.setImageResource(2131233336)
            }

            6 -> {
                binding.nameTv.setText(name)

                binding.iconIv.setImageResource(2131233270)
            }

            7 -> {
                binding.nameTv.setText(name)
                binding.iconIv.setImageResource(2131233284)
            }

            else -> {
                // Any ordinal not listed takes its icon from the MIME type through iconRes.
                binding.nameTv.setText(name)
                binding.iconIv.setImageResource(data.mimeType.iconRes)
            }
        }

        size.isSelected = item.isChecked

        val imageRes = if (item.isChecked)
            2131233368
        else
            2131233570
        binding.checkIv.setImageResource(imageRes)

        val fileType = data.fileType


        when (fileType.ordinal) {

            // The description shows apkVersion for ordinal 1 and a formatted date for ordinal 6;
            // every other type hides it.
            1 -> {
                binding.descTv.setVisibility(View.VISIBLE)
                binding.descTv.setText(data.apkVersion)
            }

            6 -> {
                binding.descTv.setVisibility(View.VISIBLE)
                // A lastModified of 0 or below gives an empty string instead of a formatted epoch
                // date.
                binding.descTv.setText(
                    if (data.lastModified > 0) adapter.dateFormat
                        .format(
                            Date(
                                data.lastModified
                            )
                        )
                    else ""
                )
            }

            else -> {
                binding.descTv.setVisibility(View.GONE)

                // Reference comparison works because PreviewType is an enum; EMPTY items also hide
                // the size text.
                if (data.fileType === PreviewType.EMPTY) {
                    size.setVisibility(View.GONE)
                }
            }
        }

        // Each bind installs fresh listeners, replacing the ones left from the holder's previous
        // item.
        binding.checkIv.setOnClickListener(ClickDispatchListener(7, adapter, viewHolder))

        binding.itemLayout.setOnClickListener(ItemClickListener(adapter, item, 0))

        binding.iconIv.setOnClickListener(ItemClickListener(adapter, item, 1))

        // The more row appears only on items flagged haveMore, and its text is a formatted string
        // that uses selectedCount.
        if (item.haveMore) {

            val action = binding.moreLayout
            action.setVisibility(View.VISIBLE)
            action.setOnClickListener(ClickDispatcher(adapter, 19))
            binding.moreTv.setText(
                adapter.context.getString(
                    2131954239,
                    adapter.selectedCount
                )
            )
        } else {
            binding.moreLayout.setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FileListItemBinding.bind(LayoutInflater.from(parent.getContext()), parent)
        return FileViewHolder(this, binding)
    }


    /**
     * Formats the full English month name, a two-digit day, a comma with no space and a four-digit
     * year; the fixed locale keeps month names English whatever the device language.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH)
}
