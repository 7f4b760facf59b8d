/*
 * Renders a grouped list of FileItem rows in a RecyclerView through ListAdapter. Each item is a
 * header, a file row or a bottom filler, and the bind code picks icons and titles by the ordinal
 * of the item's type. Header rows work out their tri-state check icon from the shared
 * DownloadFileStore list rather than the adapter list. They route taps to ItemClickListener, which
 * reports back through onItemClick and onItemCheck, while file rows hand taps to
 * ClickDispatchListener. The two RequestManager holders are created lazily on first use and then
 * reused for every bind.
 */
package app.junk.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedWrapper
import app.ui.binding.DownloadItemBinding
import app.ads.SwitchedLambda
import app.callanix.ui.DiffItemCallback
import app.battery.coroutines.BatteryImageProvider
import app.battery.coroutines.ClickDispatchListener
import app.binding.HeaderItemBinding
import app.junk.scan.FileItem
import app.junk.scan2.EmptyViewHolder
import app.junk.scan2.FileCategory
import app.util.AppUtils
import com.bumptech.glide.RequestManager

@Suppress("NotifyDataSetChanged")
class FileAdapter(context: Context) : ListAdapter<FileItem, RecyclerView.ViewHolder>(DiffItemCallback(3)) {
    /**
     * isBottom is tested before isTitle, so an item with both flags gets view type 3; the values
     * must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when {
        currentList[position].isBottom -> 3
        currentList[position].isTitle -> 1
        else -> 2
    }

    /**
     * Called by a header's select-all tap with the new check state, the group type and the
     * header's layout position.
     */
    var onItemCheck: ((Boolean, FileCategory, Int) -> Unit)? = null

    var onSelectionChange: ((Int, Boolean, Int, FileCategory) -> Unit)? = null
    /**
     * Called after a header toggles isShowItem, with the header item and the position just below
     * the header.
     */
    var onItemClick: ((FileItem, Int) -> Unit)? = null

    /**
     * Both are lazy, so nothing is built until a row first needs an icon. thumbnailLazy loads
     * fixed drawables and apkIcon, while appIconLazy loads apkVersion.
     */
    val thumbnailLazy: Lazy<Any?> = lazy(BatteryImageProvider(context, 2))
    val appIconLazy: Lazy<Any?> = lazy(SwitchedLambda(15, this, context))

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than 1 or 3 inflates a file row.
        return when (viewType) {
            1 -> {
                HeaderViewHolder(this, HeaderItemBinding.inflate(inflater, parent))
            }

            3 -> {
                EmptyViewHolder(TypedWrapper.inflate(inflater, parent).root as LinearLayout)
            }

            else -> {
                FileViewHolder(this, DownloadItemBinding.bind(inflater, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FileViewHolder -> {
                // The item is looked up by the holder's layoutPosition rather than by the position
                // argument.
                val position = holder.layoutPosition
                val adapter = holder.adapter
                val item = adapter.getItem(position) as FileItem
                val binding = holder.binding

                // The hint is reset on every bind because holders are reused for other items.
                binding.hintText.setVisibility(View.GONE)
                (binding.nameText as TextView).setText(item.name)

                val sizeStr = AppUtils.formatSize(item.size).toText()
                (binding.sizeText as TextView).apply {
                    text = sizeStr
                    // The size label's selected state follows the check flag, so its styling can
                    // reflect selection.
                    isSelected = item.isChecked
                }

                // File rows use one drawable for checked and one for unchecked; headers add a
                // third for partial selection.
                val checkRes = if (item.isChecked) 2131233368 else 2131233570
                (binding.checkIcon as ImageView).setImageResource(checkRes)
                (binding.rowLayout as LinearLayout).setOnClickListener(ClickDispatchListener(10, adapter, holder))
                // The view is set in both branches so a reused holder does not keep the previous
                // item's visibility.
                if (item.isNeedRect) {
                    binding.rectView.setVisibility(View.VISIBLE)
                } else {
                    binding.rectView.setVisibility(View.GONE)
                }

                // apkVersion is the Glide load model for type ordinals 0 and 2.
                val apkVersion = item.apkVersion

                val appIconLazy = adapter.appIconLazy
                val thumbnailLazy = adapter.thumbnailLazy
                val thumbFrame = binding.thumbFrame as FrameLayout
                val iconView = binding.iconView as ImageView

                // Icons depend on the enum ordinal. Ordinal 0 loads apkVersion and shows
                // thumbFrame, while 2 loads apkVersion but hides it. Ordinals 1, 4 and 5 load
                // fixed drawables, and 3 uses apkIcon or the platform default app icon. Any other
                // ordinal leaves the recycled icon and frame as they were.
                when (item.type.ordinal) {
                    0 -> {
                        (appIconLazy.value as RequestManager).load(apkVersion).into(iconView)
                        thumbFrame.setVisibility(View.VISIBLE)
                    }

                    1 -> {
                        (thumbnailLazy.value as RequestManager).load(2131233270).into(iconView)
                        thumbFrame.setVisibility(View.GONE)
                    }

                    2 -> {
                        (appIconLazy.value as RequestManager).load(apkVersion).into(iconView)
                        thumbFrame.setVisibility(View.GONE)
                    }

                    3 -> {
                        // With no apkIcon, the default drawable is set directly, bypassing Glide.
                        if (item.apkIcon == null) {
                            iconView.setImageDrawable(
                                ContextCompat.getDrawable(
                                    com.facebook.appevents.g_2.m(),
                                    android.R.drawable.sym_def_app_icon
                                )
                            )
                        } else {
                            (thumbnailLazy.value as RequestManager).load(item.apkIcon).into(iconView)
                        }
                        thumbFrame.setVisibility(View.GONE)
                    }

                    4 -> {
                        (thumbnailLazy.value as RequestManager).load(2131233073).into(iconView)
                        thumbFrame.setVisibility(View.GONE)
                    }

                    5 -> {
                        (thumbnailLazy.value as RequestManager).load(2131233074).into(iconView)
                        thumbFrame.setVisibility(View.GONE)
                    }

                    else -> {}
                }
            }

            is HeaderViewHolder -> {
                val position = holder.layoutPosition
                val adapter = holder.adapter
                val item = adapter.getItem(position) as FileItem
                val type = item.type
                // totalSize is the group total shown in countText, unlike the per-file size used
                // by file rows.
                val size = item.totalSize
                val binding = holder.binding
                // Each ordinal from 0 to 5 gets its own title string, and countText always shows
                // the formatted total; other ordinals leave both texts from the earlier bind.
                when (type.ordinal) {
                    0 -> {
                        (binding.titleText as TextView).setText(com.facebook.appevents.g_2.m().getString(2131953542))
                        (binding.countText as TextView).setText(AppUtils.formatSize(size).toText())
                    }
                    1 -> {
                        (binding.titleText as TextView).setText(com.facebook.appevents.g_2.m().getString(2131953538))
                        (binding.countText as TextView).setText(AppUtils.formatSize(size).toText())
                    }
                    2 -> {
                        (binding.titleText as TextView).setText(com.facebook.appevents.g_2.m().getString(2131953540))
                        (binding.countText as TextView).setText(AppUtils.formatSize(size).toText())
                    }
                    3 -> {
                        (binding.titleText as TextView).setText(com.facebook.appevents.g_2.m().getString(2131953537))
                        (binding.countText as TextView).setText(AppUtils.formatSize(size).toText())
                    }
                    4 -> {
                        (binding.titleText as TextView).setText(com.facebook.appevents.g_2.m().getString(2131953539))
                        (binding.countText as TextView).setText(AppUtils.formatSize(size).toText())
                    }
                    5 -> {
                        (binding.titleText as TextView).setText(com.facebook.appevents.g_2.m().getString(2131953541))
                        (binding.countText as TextView).setText(AppUtils.formatSize(size).toText())
                    }

                    else -> {}
                }
                (binding.rowLayout as LinearLayout).setOnClickListener(
                    ItemClickListener(
                        item,
                        adapter,
                        holder,
                        0
                    )
                )
                (binding.downloadButton as LinearLayout).setOnClickListener(
                    ItemClickListener(
                        item,
                        adapter,
                        holder,
                        1
                    )
                )
                // The children come from DownloadFileStore rather than from the adapter list,
                // matched on type with title items excluded.
                val allChildren = DownloadFileStore.files.filter { it.type == item.type && !it.isTitle }
                // allSelected starts true, so a group with no children counts as fully selected.
                // For example, one checked and one unchecked child give allSelected false and
                // anySelected true, which shows the partial icon.
                var allSelected = true
                var anySelected = false

                for (child in allChildren) {
                    allSelected = allSelected && child.isChecked
                    if (anySelected || child.isChecked) {
                        anySelected = true
                    }
                }

                // The result is written back to the header item, so the next select-all tap in
                // ItemClickListener toggles from this state.
                item.isAllChecked = allSelected
                (binding.countText as TextView).setSelected(allSelected)
                val icon = when {
                    allSelected -> 2131233368
                    anySelected -> 2131233370
                    else -> 2131233570
                }
                (binding.checkIcon as ImageView).setImageResource(icon)
                // The expand icon mirrors isShowItem, which a tap on the header row flips.
                val expandRes =
                    if (item.isShowItem) 2131233093 else 2131233094
                (binding.expandIcon as ImageView).setImageResource(expandRes)

                // The footer is hidden in both branches; only the divider depends on isShowItem
                // and shows while the group is collapsed.
                if (item.isShowItem) {
                    binding.footer.setVisibility(View.GONE)
                    binding.divider.setVisibility(View.GONE)
                } else {
                    binding.footer.setVisibility(View.GONE)
                    binding.divider.setVisibility(View.VISIBLE)
                }
            }

            is EmptyViewHolder -> {}
        }
    }

}
