package app.junk.scan2;

import java.util.Iterator;
import java.util.List;

import I8.e_2;
import K8.c_2;

// Suspension state for CacheScanner.collectJunkItems.
public final class ScanLoopContinuation extends c_2 {

    public CacheScanner spilledScanner;
    public List items;
    public Iterator iterator;
    public int index;
    public int count;
    public long totalSize;
    public Object result;
    public int label;
    public final CacheScanner scanner;

    public ScanLoopContinuation(CacheScanner scanner, e_2 completion) {
        super(completion);
        this.scanner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.scanner.collectJunkItems(this);
    }
}
