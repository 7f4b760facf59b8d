package com.alterel.junk.cleaner.dradavo.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.monitor.MonitorPollingLoop
import app.monitor.MonitorStateCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

/**
 * Background check that runs while the user is on a system settings page: it polls the permission
 * that [requestCode] names (MonitorStateCollector kind 0) until it is granted, then starts
 * [targetActivity] to bring the user back into the app.
 */
class MonitorWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    /** Set by MonitorStateCollector once the permission is granted; ends the polling loop. */
    var permissionGranted = false

    override fun doWork(): Result {
        runBlocking {
            flow { MonitorPollingLoop(this@MonitorWork).run(this) }
                .collect(MonitorStateCollector(this@MonitorWork, 0))
        }
        return Result.success()
    }

    companion object {
        /** The unique name of the work; MonitorStateCollector cancels it under this name. */
        const val WORK_NAME = "CancelWork"

        /** 10053 all-files access, 10054 notifications, 10055 notification listener, 10056 usage access. */
        @JvmStatic
        var requestCode = 0

        @JvmStatic
        var targetActivity: Class<*>? = null
    }
}
