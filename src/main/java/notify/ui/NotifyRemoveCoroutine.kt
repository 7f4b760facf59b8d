/*
 * Removes a swiped notification row after a short pause. Without notification permission,
 * positions 0 and 1 only switch between the empty and list layouts. Otherwise the row leaves
 * notifyItems, the adapter is refreshed and the row's status is saved on Dispatchers.IO.
 * NotifyRemoveCoroutine exposes the function as a suspend lambda.
 */
package notify.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import models.CleanItem
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AnalyticsLogger
import app.util.isPermissionGranted

suspend fun removeNotifyItem(
    recyclerView: RecyclerView,
    itemView: View,
    fragment: NotifyFragment
) {
    // The position is read only after this 300 ms pause, so it matches the adapter at that moment.
    delay(300L)
    val position = recyclerView.getChildAdapterPosition(itemView)
    val notifyFragment = fragment
    val fragmentContext = notifyFragment.requireContext()
    val permissionGranted = isPermissionGranted(fragmentContext)
    val notifyItems = notifyFragment.notifyItems
    // Without permission, positions 0 and 1 are not removed from notifyItems; only the layout
    // visibility changes.
    if (!permissionGranted && (position == 0 || position == 1)) {
        val binding = notifyFragment.binding
        if (binding != null) {
            val size = notifyItems.size
            val notiEmptyText = binding.tvEmpty
            val notiListLayout = binding.rlContent
            val notiEmptyLayout = binding.llEmpty
            // With a size of 2, only those rows exist, so the empty layout shows; with a size of
            // 5, the list and tvEmpty stay visible.
            if (size <= 2) {
                notiEmptyLayout.setVisibility(View.VISIBLE)
                notiListLayout.setVisibility(View.GONE)
                notiEmptyText.setVisibility(View.GONE)
            } else {
                notiEmptyLayout.setVisibility(View.GONE)
                notiListLayout.setVisibility(View.VISIBLE)
                notiEmptyText.setVisibility(View.VISIBLE)
            }
        }
    } else if (position != RecyclerView.NO_POSITION) {
        // The position is a real index here; NO_POSITION (-1) skips the removal.
        val recordId = (notifyItems.get(position) as CleanItem).id
        // The id was read before this removeAt, so it still names the swiped row.
        notifyItems.removeAt(position)
        notifyFragment.adapter.notifyDataSetChanged()
        // lifecycleScope ties the save to the fragment's lifecycle and keeps the write off the
        // main thread.
        notifyFragment.lifecycleScope.launch(Dispatchers.IO) {
            NotifyFragment.saveStatus(notifyFragment, recordId)
        }
        val binding = notifyFragment.binding
        if (binding != null) {
            val isEmpty = notifyItems.isEmpty()
            val notiEmptyText = binding.tvEmpty
            val notiListLayout = binding.rlContent
            val notiEmptyLayout = binding.llEmpty
            // Removing the last row makes isEmpty true, which shows the empty layout and hides the
            // list and tvEmpty.
            if (isEmpty) {
                notiEmptyLayout.setVisibility(View.VISIBLE)
                notiListLayout.setVisibility(View.GONE)
                notiEmptyText.setVisibility(View.GONE)
            } else {
                notiEmptyLayout.setVisibility(View.GONE)
                notiListLayout.setVisibility(View.VISIBLE)
                notiEmptyText.setVisibility(View.VISIBLE)
            }
        }
    }
    // The delete is logged on every path, including when no row was removed.
    AnalyticsLogger.logEvent2("NC_DELETE")
}

/** removeNotifyItem as a coroutine body (launched by MultiCaseFunction case 15 on a swipe). */
class NotifyRemoveCoroutine(
    private val recyclerView: RecyclerView,
    private val itemView: View,
    private val fragment: NotifyFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the call just runs removeNotifyItem with the stored recycler
     * view, item view and fragment.
     */
    override suspend fun invoke(scope: CoroutineScope) = removeNotifyItem(recyclerView, itemView, fragment)
}
