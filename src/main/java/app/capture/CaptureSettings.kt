package app.capture

/** Options of a media load: [mode] 1 loads images only, 0 every image and video. */
class CaptureSettings {
    var mode = 0
    var isEnabled = false

    fun reset() {
        mode = 0
        isEnabled = false
    }

    companion object {
        @JvmStatic
        fun create() = CaptureSettings()
    }
}
