/*
 * Pairs a PhotoInfo with a selection flag kept apart from PhotoInfo.isChecked.
 */
package photo.picker

data class SubItem(val data: PhotoInfo, var isChecked: Boolean)
