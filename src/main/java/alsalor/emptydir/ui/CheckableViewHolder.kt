/*
 * Holds one empty-folder row's binding plus a reference to its adapter, and applies a radius of 20
 * to the check icon once, at creation.
 */
package alsalor.emptydir.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyDirItemBinding
import app.util.clipParentToRadius

class CheckableViewHolder(
    val adapter: EmptyDirAdapter,
    val binding: EmptyDirItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.checkIv.clipParentToRadius(20f)
    }
}
