package app.boost.scan

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScanActionClickListener(
    private val fragment: BoostScannedFragment,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 runs the boost click in the fragment's lifecycle scope, cancelled with it; any other
     * kind logs and shows the exit dialog.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.lifecycleScope.launch(block = PmDoneClickLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
            else -> {
                AnalyticsLogger.logEvent2("PM_MID_RT")
                fragment.exitDialog.showSafely(fragment.parentFragmentManager)
            }
        }
    }
}
