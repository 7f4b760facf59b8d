/*
 * Saved state used to suspend and resume CacheScanner.collectJunkItems between loop steps.
 */
package app.junk.scan2;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for CacheScanner.collectJunkItems.
public final class ScanLoopContinuation extends ContinuationImpl {

    /**
     * The scanner, item list, iterator, index, count and running byte total are kept here across
     * each suspension.
     */
    public CacheScanner spilledScanner;
    public List items;
    public Iterator iterator;
    public int index;
    public int count;
    public long totalSize;
    public Object result;
    public int label;
    public final CacheScanner scanner;

    public ScanLoopContinuation(CacheScanner scanner, Continuation completion) {
        super(completion);
        this.scanner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells collectJunkItems that this is a resume of an existing call, not a
        // fresh one.
        this.label |= 0x80000000;
        return this.scanner.collectJunkItems(this);
    }
}
