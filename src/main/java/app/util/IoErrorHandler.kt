/*
 * Error callback that takes a file and its IOException and prints the stack trace; both variants
 * behave the same, and DEFAULT and ALTERNATE are shared instances.
 */
package app.util

import java.io.File
import java.io.IOException

class IoErrorHandler(val variant: Int) : (File, IOException) -> Unit {

    override fun invoke(p1: File, p2: IOException) {
        when (variant) {
            0 -> {
                p2.printStackTrace()
            }
            else -> {
                p2.printStackTrace()
            }
        }
    }

    companion object {
        val DEFAULT = IoErrorHandler(0)
        val ALTERNATE = IoErrorHandler(1)
    }
}
