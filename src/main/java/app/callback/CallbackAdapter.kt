package app.callback

import media.MediaFolder
import medialoader.FilesLoadedListener

/** Hands the folders of a media load on to [listener]. */
class CallbackAdapter(private val listener: FilesLoadedListener, private val kind: Int) : FilesLoadedListener {
    override fun onFilesLoaded(files: List<MediaFolder>?) = listener.onFilesLoaded(files)
}
