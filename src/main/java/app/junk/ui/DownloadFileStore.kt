package app.junk.ui

import app.junk.scan.FileItem

/** The rows of the downloads page (group headers, files, closing row) that its header and selection code read. */
object DownloadFileStore {
    val files = ArrayList<FileItem>()
}
