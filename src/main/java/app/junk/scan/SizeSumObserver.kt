/*
 * An observer that folds one list of FileItems into a Long held by a MediatorLiveData, either as a
 * byte total or as an item count, which it either sets directly or adds to the value already
 * there.
 */
package app.junk.scan

import androidx.lifecycle.MediatorLiveData

class SizeSumObserver(private val destination: MediatorLiveData<Long>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<FileItem>?
        val src = items!!
        when (kind) {
            // Kind 0 replaces the destination with the list's byte total.
            0 -> items.let {
                    var total = 0L
                    for (item in it) {
                        total += item.size
                    }
                    // LiveData.setValue must run on the main thread, so this observer has to be
                    // called there.
                    destination.setValue(total)
                }

            // Kinds 1 to 4 add the byte total to the current value, reading null as 0. For
            // example, a current value of 100 plus sizes 30 and 20 gives 150, and the same list
            // arriving again adds another 50.
            1 -> destination.setValue((destination.value ?: 0L) + items.let {
                    var total = 0L
                    for (item in it) {
                        total += item.size
                    }
                    total
                })

            2 -> destination.setValue((destination.value ?: 0L) + items.let {
                    var total = 0L
                    for (item in it) {
                        total += item.size
                    }
                    total
                })

            3 -> destination.setValue((destination.value ?: 0L) + items.let {
                    var total = 0L
                    for (item in it) {
                        total += item.size
                    }
                    total
                })

            4 -> destination.setValue((destination.value ?: 0L) + items.let {
                    var total = 0L
                    for (item in it) {
                        total += item.size
                    }
                    total
                })

            // Kind 5 replaces the value with the number of items; every higher kind adds the count
            // instead, so three items on top of 7 give 10.
            5 -> destination.setValue(src.size.toLong())
            6 -> destination.setValue((destination.value ?: 0L) + items.size)
            7 -> destination.setValue((destination.value ?: 0L) + items.size)
            8 -> destination.setValue((destination.value ?: 0L) + items.size)
            9 -> destination.setValue((destination.value ?: 0L) + items.size)
            10 -> destination.setValue((destination.value ?: 0L) + items.size)
            11 -> destination.setValue((destination.value ?: 0L) + items.size)
            else -> {
                destination.setValue((destination.value ?: 0L) + items.size)
            }
        }
    }
}
