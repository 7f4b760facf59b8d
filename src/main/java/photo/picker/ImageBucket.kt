package photo.picker

/** The compressed copy of a photo: its size and its path. */
class ImageBucket(length: Long, id: String) : PhotoInfo(length, id)
