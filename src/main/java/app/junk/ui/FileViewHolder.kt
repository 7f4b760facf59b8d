package app.junk.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DownloadItemBinding

/** A file row of the downloads list. */
class FileViewHolder(val adapter: FileAdapter, val binding: DownloadItemBinding) : RecyclerView.ViewHolder(binding.root)
