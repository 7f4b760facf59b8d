package app.junk.scan2

import com.opensource.svgaplayer.SVGAImageView

class VideoLoadCallback(private val imageView: SVGAImageView, private val loops: Int, private val variant: Int) : U7.j {
    override fun i(videoItem: U7.q_2) {
        // Both variant branches apply the same setup to the loaded item.
        when (variant) {
            0 -> {
                val drawable = U7.d_2(videoItem)
                imageView.setImageDrawable(drawable)
                imageView.loops = loops
                // Keeps the last frame on screen after playback stops.
                imageView.clearsAfterStop = false
                imageView.e()
            }
            else -> {
                val drawable = U7.d_2(videoItem)
                imageView.setImageDrawable(drawable)
                imageView.loops = loops
                imageView.clearsAfterStop = false
                imageView.e()
            }
        }
    }
}
