package photo.picker

/** Any other photo. */
class DuplicateItem(size: Long, path: String, parentFolderName: String, dateModified: Long) : PhotoInfo(size, path, parentFolderName, dateModified)
