// Moved aside from BranchingInvoker.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-3
import android.content.Context
// ---- first commit lines 7-8
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
// ---- first commit lines 10-10
import kotlin.jvm.internal.Ref
// ---- first commit lines 16-18
 *  - kind 0 - builds a [TouchGestureListener] around `second: Context` and an [EventHandler] around
 *    it with `first: EventPresenter`.
 *  - kind 1 - `first: Array<CoroutineContext>`, `second: Ref.IntRef`: `array[counter++] = element`.
// ---- first commit lines 31-48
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

