package photo.picker

/** A photo from a screenshots folder. */
class ScreenshotItem(size: Long, path: String, parentFolderName: String, dateModified: Long) : PhotoInfo(size, path, parentFolderName, dateModified)
