package photo

/** What a photo tile shows: the photo's size, whether it is checked, and its path. */
class PhotoItemData(val size: Long, val checked: Boolean, val path: String)
