/*
 * Holds the state of a suspended scanInstalledApps call on JunkScanViewModel. On resume it saves
 * the result, sets the top bit of flags (0x80000000) and calls scanInstalledApps again, passing
 * null and itself. The other fields, from packageManager to count, are never read or written here.
 */
package app.junk.scan;

import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import receiver.ReceiverBucket;

public final class AppScanContinuation extends ContinuationImpl {
    public ReceiverBucket cacheEntry;
    public Object result;
    public int flags;
    public PackageManager packageManager;
    public JunkScanViewModel owner;
    public List apps;
    public Iterator iterator;
    public long startTime;
    public int index;
    public int count;
    public final JunkScanViewModel host;

    public AppScanContinuation(JunkScanViewModel host, Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= 0x80000000;
        return host.scanInstalledApps(null, this);
    }
}
