package app.junk.scan2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns at once. The guide image is revealed 500 ms later, unless the lifecycle scope is
 * cancelled first.
 */
fun JunkCleanFragment.showContent(){
    lifecycleScope.launch {
        delay(500)
        binding?.ivMainGuide?.visibility = View.VISIBLE

    }
}
