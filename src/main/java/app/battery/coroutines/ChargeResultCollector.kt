package app.battery.coroutines

import c9.N_2
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import app.junk.scan.PowerReportLoader
import kotlinx.coroutines.withContext

suspend fun ChargeResultCollector(
    fragment: ChargeReportFragment
) {
    val viewModel = fragment.viewModel.value
    // The report is loaded on the N_2.b dispatcher rather than the caller's context.
    withContext(N_2.b) {
        PowerReportLoader(viewModel)
    }
}
