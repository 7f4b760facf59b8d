package app.alsalor.scan

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.LayoutBinding
import app.util.clipParentToRadius

class FileViewHolder(
    val adapter: FileListAdapter,
    val binding: LayoutBinding
) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

    /**
     * This runs once per holder, not on every bind.
     */
    init {
        binding.checkIv.clipParentToRadius(20f)
    }


}
