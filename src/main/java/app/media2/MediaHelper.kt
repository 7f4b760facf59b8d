/*
 * Receives a server list from a speed-test callback, points the SpeedTestFragment held in target
 * at one of those hosts, and starts a ping if that fragment should continue; a failure shows the
 * fragment's error dialog instead.
 */
package app.media2

import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import com.alterel.junk.cleaner.dradavo.speedtest.utils.UrlInfo
import app.battery.SpeedTestCallback
import java.io.Serializable
import java.util.Random

class MediaHelper : SpeedTestCallback {

    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) { this.kind = kind; this.target = target }

    /**
     * A null or empty list leaves the fragment untouched.
     */
    override fun onSuccess(serializable: Serializable?){ val urls =serializable as List<UrlInfo>?
        if (urls != null) {
            if (!urls.isEmpty()) {
                // Pick one of the first three servers at random
                val host = urls[Random().nextInt(minOf(urls.size, 3))].host
                val url = "http://$host/"
                // Both callbacks throw ClassCastException unless target is a SpeedTestFragment.
                val fragment = target as SpeedTestFragment
                fragment.baseUrl = url
                if (fragment.shouldContinue) {
                    SpeedTestFragment.measurePing(fragment)
                }
            } }
    }
    override fun onFailure(str: String) {
        (target as SpeedTestFragment).showErrorDialog()
    }
}
