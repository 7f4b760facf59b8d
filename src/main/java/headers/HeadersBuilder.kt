/*
 * Collects header name/value pairs in one flat list, each name at an even index and its trimmed
 * value at the next index, and passes them to s_2 as an array in build. add checks both parts
 * through NavigationHelper first, while addLine and addUnchecked store without checks. get and
 * removeAll match names ignoring case.
 */
package headers

import support.NavigationHelper
import u9.s_2

class HeadersBuilder(builderAction: Int) {
    /**
     * A builderAction of 1 only presizes the list to 20 slots (ten pairs); any other value starts
     * it empty.
     */
    val namesAndValues: ArrayList<String> = when (builderAction) {
        1 -> ArrayList(20)
        else -> ArrayList()
    }

    fun add(name: String, value: String) {
        NavigationHelper.checkHeaderName(name)
        NavigationHelper.checkHeaderValue(value, name)
        addUnchecked(name, value)
    }

    fun addLine(line: String) {
        // The search starts at index 1 so a leading colon stays in the name; e.g. ":path:/x" gives
        // name ":path" and value "/x".
        val index = line.indexOf(':', startIndex = 1)
        if (index != -1) {
            val name = line.substring(0, index)
            val value = line.substring(index + 1)
            addUnchecked(name, value)
        } else if (line[0] == ':') {
            val value = line.substring(1)
            addUnchecked("", value)
        } else {
            addUnchecked("", line)
        }
    }

    fun addUnchecked(name: String, value: String) {
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    fun build(): s_2 = s_2(namesAndValues.toTypedArray())

    fun get(name: String): String? {
        // Scanning pairs from the end means the last value added for a repeated name is returned.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i) // name
                namesAndValues.removeAt(i) // value
                // Stepping back two cancels the advance below, so the pair that slid into slot i
                // is checked too.
                i -= 2
            }
            i += 2
        }
    }
}
