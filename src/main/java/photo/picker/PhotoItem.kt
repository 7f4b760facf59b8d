/*
 * Wraps one group's SubItem list, which the toggle and select-all listeners change.
 */
package photo.picker

data class PhotoItem(val list: MutableList<SubItem>)
