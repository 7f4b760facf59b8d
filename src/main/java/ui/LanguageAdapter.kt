/*
 * RecyclerView adapter for the language list, built on ListAdapter so currentList and the DiffUtil
 * callback decide the rows. onCreateViewHolder inflates a row layout, checks four child ids
 * through i_2.g and wraps the card in LanguageItemBinding. onBindViewHolder shows the title, shows
 * the selection icon only for the selected item, colors the name by whether its code is the saved
 * language, and sets a PositionClickListener on the card.
 */
package ui

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding
import com.alterel.junk.cleaner.dradavo.App
import listeners.PositionClickListener

class LanguageAdapter(itemCallback: DiffUtil.ItemCallback<LanguageItem>) : ListAdapter<LanguageItem, RecyclerView.ViewHolder>(itemCallback) {
    var listener: ((Any?) -> Any?)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows that are not a LanguageViewHolder are left untouched.
        if (holder is LanguageViewHolder) {
            val adapter = holder.adapter
            // The item comes from the holder's adapter list, so position must be within
            // currentList.
            val item = adapter.currentList[position]
            val binding = holder.binding
            (binding.tvName as TextView).text = item.title
            val selectedIcon = binding.ivSelected as ImageView
            if (item.selected) {
                selectedIcon.visibility = View.VISIBLE
            } else {
                selectedIcon.visibility = View.GONE
            }

            val app = App.instance
            val currentLanguage = g_2.o().language
            val nameText = binding.tvName as TextView
            // The color marks the saved language, which can differ from the selected item while a
            // new choice is not yet applied.
            if (item.code == currentLanguage) {
                nameText.setTextColor(g_2.m().getColor(2131100389))
            } else {
                nameText.setTextColor(g_2.m().getColor(2131100388))
            }
            (binding.card as CardView).setOnClickListener(PositionClickListener(position, 1, adapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131559085, parent, false)
        // Id reported when a required child view is missing
        var missingId = 2131364417
        // Each lookup moves missingId to the next id before trying it, so the exception names the
        // first absent view; e.g. if only the second lookup fails, 2131364418 is reported.
        val selectedIcon = i_2.g(2131364417, view) as ImageView?
        if (selectedIcon != null) {
            missingId = 2131364418
            // This lookup and the last text lookup only test presence; the binding keeps just the
            // card, the selection icon and the name text.
            if (i_2.g(2131364418, view) as ImageView? != null) {
                missingId = 2131364419
                val nameText = i_2.g(2131364419, view) as TextView?
                if (nameText != null) {
                    missingId = 2131364420
                    if (i_2.g(2131364420, view) as TextView? != null) {
                        // The inflated root itself must be a CardView, or the cast throws.
                        val card = view as CardView
                        val binding = LanguageItemBinding(card, selectedIcon, nameText)
                        return LanguageViewHolder(this, binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
