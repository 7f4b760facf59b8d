package app.callanix.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UsageItemBinding

/** One app row of the battery usage list; the adapter binds it. */
class UsageViewHolder(val adapter: UsageAdapter, val binding: UsageItemBinding) : RecyclerView.ViewHolder(binding.root)
