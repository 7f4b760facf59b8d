/*
 * Acts as the observer for one of two LiveData inputs: it pairs the new value with the other
 * input's current value and writes the combiner's result to target. Kind sets the argument order,
 * so combiner always receives (first, second). Nothing is written until both values are non-null.
 */
package app.util

import androidx.lifecycle.LiveData

class LiveDataCombiner(
    private val source: LiveData<*>,
    private val target: CombinedLiveData,
    private val combiner: (Any?, Any?) -> Any,
    private val kind: Kind,
) : (Any?) -> Unit {

    sealed interface Kind {
        object First : Kind
        object Second : Kind

    }

    override fun invoke(p1: Any?) {

        when (kind) {
            is Kind.First -> {
                p1 ?: return

                if (source.value == null) {
                    return
                }

                target.value = combiner.invoke(p1, source.value!!)
            }

            is Kind.Second -> {

                if (source.value == null || p1 == null) {
                    return
                }

                target.value = combiner.invoke(source.value!!, p1)
            }
        }


    }
}
