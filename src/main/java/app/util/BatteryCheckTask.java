/*
 * TimerTask that on each run launches a JunkSizeRefreshTask on the IO dispatcher in GlobalScope,
 * passing its includeFiles flag.
 */
package app.util;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.TimerTask;

public final class BatteryCheckTask extends TimerTask {
    public final boolean includeFiles;

    public BatteryCheckTask(boolean z) {
        this.includeFiles = z;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // launch returns at once, so the timer thread never waits for the refresh, and the job is
        // not tied to any lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new JunkSizeRefreshTask(this.includeFiles, null));
    }
}
