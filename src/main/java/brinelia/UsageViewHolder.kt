/*
 * Looks up the row's six child views once per holder so binding can reuse them. Each lookup is
 * asserted non-null, so a layout missing any of these ids fails as soon as the holder is created.
 */
package brinelia

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alterel.junk.cleaner.dradavo.R

class UsageViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val nameView: TextView = rootView.findViewById(R.id.tv_app_name)!!
    val sizeView: TextView = rootView.findViewById(R.id.tv_size)!!
    val timeView: TextView = rootView.findViewById(R.id.tv_time)!!
    val progressBar: ProgressBar = rootView.findViewById(R.id.pb_progress)!!
    val iconView: ImageView = rootView.findViewById(R.id.iv_icon)!!
    val percentView: TextView = rootView.findViewById(R.id.tv_action_btn)!!
}
