package medialoader

import media.MediaFolder

/** Receives the folders that a media load found (null when the load failed). */
interface FilesLoadedListener {
    fun onFilesLoaded(files: List<MediaFolder>?)
}
