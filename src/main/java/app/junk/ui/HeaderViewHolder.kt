package app.junk.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderItemBinding

/** A group header row of the downloads list. */
class HeaderViewHolder(val adapter: FileAdapter, val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
