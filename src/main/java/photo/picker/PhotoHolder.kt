package photo.picker

import androidx.recyclerview.widget.RecyclerView
import app.ads.LayoutBinding

/** Row holder of PhotoAdapter: one original/compressed pair. */
class PhotoHolder(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.getRoot())
