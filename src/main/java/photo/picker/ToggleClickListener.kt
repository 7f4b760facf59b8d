/*
 * Action 0 sets pair.first.isChecked to false and any other action sets it to true. Either way it
 * then rebinds every adapter row and passes the pair to checkChangeCallback. PhotoAdapter attaches
 * action 0 to the second photo and action 1 to the first.
 */
package photo.picker

import android.view.View

class ToggleClickListener(
    private val action: Int,
    private val pair: Pair<PhotoInfo, PhotoInfo>,
    private val adapter: PhotoAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val photo = pair.first
                photo.isChecked = false
                adapter.notifyDataSetChanged()
                adapter.checkChangeCallback?.invoke(
                    pair
                )
            }

            else -> {
                val photo = pair.first
                photo.isChecked = true
                adapter.notifyDataSetChanged()
                adapter.checkChangeCallback?.invoke(
                    pair
                )
            }
        }
    }
}
