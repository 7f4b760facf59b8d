package ui

import androidx.recyclerview.widget.DiffUtil

/** Makes the language page's adapter; rows are the same item when their codes match. */
object LanguageListFactory : () -> LanguageAdapter {
    override fun invoke(): LanguageAdapter = LanguageAdapter(object : DiffUtil.ItemCallback<LanguageItem>() {
        override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem.code == newItem.code

        override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) =
            oldItem.title == newItem.title && oldItem.selected == newItem.selected
    })
}
