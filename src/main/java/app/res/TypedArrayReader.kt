package app.res

import android.content.res.TypedArray

/** Small TypedArray helpers for the custom views: each read fails loudly when the attribute is not set. */
object TypedArrayReader {
    /** Throws when the attribute at [index] has no value, so the caller's catch skips it. */
    @JvmStatic
    fun checkIndex(array: TypedArray, index: Int) {
        if (!array.hasValue(index)) throw IllegalArgumentException("Attribute at index $index is not set")
    }

    @JvmStatic
    fun readString(array: TypedArray, index: Int): String {
        checkIndex(array, index)
        return array.getString(index) ?: throw IllegalArgumentException("Attribute at index $index is not a string")
    }
}
