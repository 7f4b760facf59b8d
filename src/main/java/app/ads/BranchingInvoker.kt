package app.ads

import app.junk.scan2.JunkAdapter
import app.junk.scan2.JunkInfo
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlin.jvm.internal.Lambda

/**
 * A [kotlin.jvm.functions.Function2] shared by several call sites. The [kind] discriminator selects a
 * behaviour group (kinds 0 and 1, Chartboost touch handling and a kotlinx.coroutines internal, are
 * taken out):
 *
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
                        0 -> host.junkItems.addAll(position, host.viewModel.groupListA)
                        1 -> host.junkItems.addAll(position, host.viewModel.groupListB)
                        2 -> host.junkItems.addAll(position, host.viewModel.groupListC)
                        5 -> host.junkItems.addAll(position, host.viewModel.groupListD)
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
