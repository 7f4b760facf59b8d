package app.util;

import coroutines.BuildersKt;
import coroutines.Dispatchers;
import coroutines.GlobalScope;

import java.util.TimerTask;

public final class BatteryCheckTask extends TimerTask {
    public final boolean includeFiles;

    public BatteryCheckTask(boolean z) {
        this.includeFiles = z;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // Each timer tick launches a new JunkSizeRefreshTask on the IO dispatcher in GlobalScope,
        // not tied to any lifecycle.
        BuildersKt.launch$default(GlobalScope.INSTANCE, Dispatchers.IO, 0, new JunkSizeRefreshTask(this.includeFiles, null), 2);
    }
}
