package app.battery.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import app.junk.scan.PowerReportLoader
import kotlinx.coroutines.withContext

suspend fun ChargeResultCollector(
    fragment: ChargeReportFragment
) {
    val viewModel = fragment.viewModel
    // The report is loaded on the IO dispatcher rather than the caller's context.
    withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        (PowerReportLoader(viewModel, null) as suspend CoroutineScope.() -> Any?).invoke(this)
    }
}
