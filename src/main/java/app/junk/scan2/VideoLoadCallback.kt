package app.junk.scan2

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Handles a parsed SVGA animation by wrapping it in an SVGADrawable on imageView. It then sets the
 * loop count, turns off clearsAfterStop and calls imageView.e(). Variant 0 and every other value
 * run the same steps. onError does nothing, so a failed parse leaves the view as it was.
 */
class VideoLoadCallback(private val imageView: SVGAImageView, private val loops: Int, private val variant: Int) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        when (variant) {
            0 -> {
                val drawable = SVGADrawable(videoItem)
                imageView.setImageDrawable(drawable)
                imageView.loops = loops
                imageView.clearsAfterStop = false
                imageView.e()
            }
            else -> {
                val drawable = SVGADrawable(videoItem)
                imageView.setImageDrawable(drawable)
                imageView.loops = loops
                imageView.clearsAfterStop = false
                imageView.e()
            }
        }
    }

    override fun onError() {
    }
}
