package media

/** A picture found by [app.launcher.CaptureLauncher]: its path, size, folder name and date (ms). */
class MediaFile(
    val realPath: String,
    val size: Long,
    val parentFolderName: String,
    val timestamp: Long,
)
