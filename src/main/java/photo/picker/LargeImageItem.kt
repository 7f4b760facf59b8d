package photo.picker

/** A photo over 10 MB. */
class LargeImageItem(size: Long, path: String, parentFolderName: String, dateModified: Long) : PhotoInfo(size, path, parentFolderName, dateModified)
