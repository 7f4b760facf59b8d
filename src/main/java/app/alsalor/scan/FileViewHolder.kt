/*
 * Holds one file-list row binding with its adapter and calls clipParentToRadius(20f) on the check
 * icon once, at creation.
 */
package app.alsalor.scan

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FileListItemBinding
import app.util.clipParentToRadius

class FileViewHolder(
    val adapter: FileListAdapter,
    val binding: FileListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.checkIv.clipParentToRadius(20f)
    }


}
