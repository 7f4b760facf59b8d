/*
 * Flips the SubItem at index v, then reports the stored group and item positions through the
 * owner's callback.
 */
package photo.picker

class ItemToggleAction(
    private val list: PhotoItem,
    private val owner: PhotoSelectorAdapter,
    private val groupPosition: Int,
    private val position: Int,
) :
    (Int) -> Unit {
    override fun invoke(v: Int) {
        list.list[v].isChecked = !list.list[v].isChecked
        owner.callback?.invoke(groupPosition, position)
    }
}
