package photo.picker

import com.alterel.junk.cleaner.dradavo.R

/** The groups of the photo picker (plus ITEM, the tag of a tap on a photo pair row). */
enum class GroupKey {
    LARGE_IMAGE, SCREENSHOT, DUPLICATE, SELECT_ALL, ITEM;

    fun labelResId(): Int = when (this) {
        LARGE_IMAGE -> R.string.photo_group_large
        SCREENSHOT -> R.string.photo_group_screenshot
        DUPLICATE -> R.string.photo_group_other
        else -> R.string.photo_group_select_all
    }
}
