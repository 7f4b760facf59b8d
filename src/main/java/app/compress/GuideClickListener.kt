/*
 * Handles taps on the compression guide. Every action value starts compression in the fragment's
 * lifecycle scope and clears the photoGuide flag; only action 0 also logs COM_GUIDE_BUT.
 */
package app.compress

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionGuideFragment

class GuideClickListener(private val fragment: ImageCompressionGuideFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AnalyticsLogger.logEvent2("COM_GUIDE_BUT")
                fragment.lifecycleScope.launch {
                    fragment.startCompression()
                }
                // The flag is cleared whether or not startCompression later completes.
                com.facebook.appevents.g_2.o().photoGuide = false
            }
            else -> {
                fragment.lifecycleScope.launch {
                    fragment.startCompression()
                }
                com.facebook.appevents.g_2.o().photoGuide = false
            }
        }
    }
}
