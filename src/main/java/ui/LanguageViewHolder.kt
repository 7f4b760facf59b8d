package ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding

/** A language row; it keeps its adapter so the row click can report its position there. */
class LanguageViewHolder(val adapter: LanguageAdapter, val binding: LanguageItemBinding) :
    RecyclerView.ViewHolder(binding.card)
