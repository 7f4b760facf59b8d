package media

/** The pictures of one folder, as loaded by [app.launcher.CaptureLauncher]. */
class MediaFolder(val name: String, private val files: List<MediaFile>) {
    fun listFiles(): List<MediaFile> = files
}
