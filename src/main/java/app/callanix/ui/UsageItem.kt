/*
 * Holds one app's package name and time for the usage list; toString prints the label BAUIItem.
 */
package app.callanix.ui

data class UsageItem(val packageName: String, val availableTime: Long) {

    override fun toString(): String {
        return "BAUIItem(packageName=" + packageName + ", availableTime=" + availableTime + ")"
    }
}
