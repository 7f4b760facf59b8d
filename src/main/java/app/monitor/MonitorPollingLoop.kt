/*
 * Emits 1 into the collector every 500 ms while the work's permissionGranted flag is false; a
 * collector that sets the flag during emit ends the loop.
 */
package app.monitor

import com.alterel.junk.cleaner.dradavo.work.MonitorWork
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MonitorPollingLoop(private val work: MonitorWork) {
    suspend fun run(collector: FlowCollector<Int>) {
        while (!work.permissionGranted) {
            collector.emit(1)
            Thread.currentThread().getName()
            delay(500)
        }
    }
}
