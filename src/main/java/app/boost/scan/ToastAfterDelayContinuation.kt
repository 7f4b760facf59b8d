package app.boost.scan

import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import kotlinx.coroutines.delay

private suspend fun toastAfterDelayContinuation(fragment: PhoneBoostScanFragment) = with(fragment) {
    // Waits 300 ms first; the canNavigate result is the function's return value.
    delay(300)
    findNavController()?.canNavigate(R.id.toBoostPressureOne)
}
