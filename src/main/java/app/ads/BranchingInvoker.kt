package app.ads

import android.content.Context
import app.junk.scan2.JunkAdapter
import app.junk.scan2.JunkInfo
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * A [kotlin.jvm.functions.Function2] shared by several call sites. The [kind] discriminator selects a
 * behaviour group:
 *
 *  - kind 0 - builds a [TouchGestureListener] around `second: Context` and an [EventHandler] around
 *    it with `first: EventPresenter`.
 *  - kind 1 - `first: Array<CoroutineContext>`, `second: Ref.IntRef`: `array[counter++] = element`.
 *  - any other kind - `(JunkInfo, Int)`: inserts the item's group children into, or removes matching
 *    items from, the backing list of `first: JunkScanFragment` and notifies `second: JunkAdapter`.
 *    Any failure while updating is swallowed.
 */
class BranchingInvoker(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val evt = p1 as Callback
            val eventType = p2 as EventType
            val context = second as Context
            val detector = TouchGestureListener(context)
            EventHandler(first as EventPresenter, detector, evt, eventType)
        }

        1 -> {
            val array = first as Array<CoroutineContext>
            val element = p2 as CoroutineContext.Element
            val index = second as Ref.IntRef
            // Post-increment: the element goes into the current slot and then the counter moves
            // on, so repeated calls fill the array in order from the counter's starting value.
            array[index.element++] = element
            Unit
        }

        else -> {
            val junkItem = p1 as JunkInfo
            // Any boxed Number is accepted; toInt truncates values outside the Int range.
            val position = (p2 as Number).toInt()
            val host = first as JunkScanFragment
            // An out-of-range position makes addAll throw. The catch below absorbs it, and the
            // adapter is then not notified.
            try {
                if (junkItem.isShowItem) {
                    // Only ordinals 0, 1, 2 and 5 insert children. Other shown types leave the
                    // list as it is, but the adapter is still notified.
                    when (junkItem.type.ordinal) {
                        0 -> host.junkItems.addAll(position, host.viewModel.firstGroupChildren)
                        1 -> host.junkItems.addAll(position, host.viewModel.secondGroupChildren)
                        2 -> host.junkItems.addAll(position, host.viewModel.thirdGroupChildren)
                        5 -> host.junkItems.addAll(position, host.viewModel.sixthGroupChildren)
                    }
                } else {
                    // Every entry with the same path is removed, duplicates included.
                    host.junkItems.removeAll { it.path == junkItem.path }
                }
                (second as JunkAdapter).notifyDataSetChanged()
            } catch (_: Exception) {
            }
            Unit
        }
    }
}
