package photo.picker

import android.view.View

/**
 * Reports a tap with the position captured at bind time, tagged GroupKey.ITEM.
 */
class ItemClickListener(
    private val position: Int,
    private val pair: Pair<PhotoInfo, PhotoInfo>,
    private val adapter: PhotoAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemClickCallback
            ?.invoke(pair, GroupKey.ITEM, position)
    }
}
