package app.boost.scan

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import kotlinx.coroutines.launch

private class ScanActionClickListener(
    private val fragment: BoostScannedFragment,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 runs the boost click in the fragment's lifecycle scope, cancelled with it; any other
     * kind logs and shows backCallback.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.lifecycleScope.launch { handleBoostClick(fragment) }
            else -> {
                AnalyticsLogger.logEvent2("PM_MID_RT")
                fragment.backCallback.show(fragment.parentFragmentManager)
            }
        }
    }
}
