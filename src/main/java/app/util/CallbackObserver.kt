package app.util

import androidx.lifecycle.Observer

/**
 * LiveData observer that hands every value to [callback]. [kind] tells the call sites apart; all
 * kinds deliver the value the same way.
 */
class CallbackObserver(val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
