/*
 * Coroutine body that reports one scan step to a JunkScanFragment. It holds a path with current
 * and total counters and passes all three to updateScanProgress. Every copy made by create keeps
 * the same values, so repeated launches report the same step.
 */
package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScanPathAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JunkScanFragment fragment;

    public final String path;

    public final int current;

    public final int total;

    /**
     * current and total are stored as given, with no range check. For example, "/sdcard/x" with 3
     * and 10 is reported as step 3 of 10 for that path.
     */
    public ScanPathAction(JunkScanFragment fragment, String str, int current, int total, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.path = str;
        this.current = current;
        this.total = total;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScanPathAction(this.fragment, this.path, this.current, this.total, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScanPathAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        JunkScanFragment fragment = this.fragment;
        // The fragment does all the display work; this body only forwards the captured values.
        fragment.updateScanProgress(this.path, this.current, this.total);
        return Unit.INSTANCE;
    }
}
