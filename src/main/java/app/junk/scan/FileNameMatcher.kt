/*
 * A predicate that tests whether a scanned item sits at one exact path, using case-sensitive
 * string equality.
 */
package app.junk.scan

class FileNameMatcher(private val pathString: String, private val kind: Int) : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean {
        // Kinds 0 through 14 all cast the value to FileItem and compare its path, and any other
        // kind expects the value itself to be a String. For example, kind 3 with path /a/b matches
        // a FileItem whose path is /a/b, while a value of the wrong type throws
        // ClassCastException.
        return when (kind) {
            0 -> pathString == (value as FileItem).path
            1 -> pathString == (value as FileItem).path
            2 -> pathString == (value as FileItem).path
            3 -> pathString == (value as FileItem).path
            4 -> pathString == (value as FileItem).path
            5 -> pathString == (value as FileItem).path
            6 -> pathString == (value as FileItem).path
            7 -> pathString == (value as FileItem).path
            8 -> pathString == (value as FileItem).path
            9 -> pathString == (value as FileItem).path
            10 -> pathString == (value as FileItem).path
            11 -> pathString == (value as FileItem).path
            12 -> pathString == (value as FileItem).path
            13 -> pathString == (value as FileItem).path
            14 -> pathString == (value as FileItem).path
            else -> pathString == value as String
        }
    }
}
