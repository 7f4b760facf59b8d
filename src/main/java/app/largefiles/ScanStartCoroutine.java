/*
 * Dismisses the loader dialog and then starts a ScanFinishCoroutine for the captured
 * LargeFilesScanFragment in a newly made MainScope. invoke casts its arguments to a CoroutineScope
 * and a Continuation, create copies $loader and the fragment into a fresh instance, and the body
 * runs once with Unit.
 */
package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment;

import app.dialogs.RateDialogFragment;

public final class ScanStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The RateDialogFragment to close; every instance made by create shares this reference.
     */
    public final RateDialogFragment $loader;
    public final LargeFilesScanFragment this$0;

    public ScanStartCoroutine(kotlin.coroutines.Continuation completion, RateDialogFragment rateDialogFragment, LargeFilesScanFragment largeFilesScanFragment) {
        super(2, completion);
        this.$loader = rateDialogFragment;
        this.this$0 = largeFilesScanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ScanStartCoroutine(completion, this.$loader, this.this$0);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ScanStartCoroutine coroutine = (ScanStartCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Dismissed first, so the follow-up coroutine is launched only after dismissSafely
        // returns.
        this.$loader.dismissSafely();
        // Each run makes a new MainScope, so the launched ScanFinishCoroutine is not tied to the
        // fragment's lifecycle and is not cancelled with it.
        LargeFilesScanFragment largeFilesScanFragment = this.this$0;
        // The follow-up is handed to launch with a null completion, so nothing here waits on it.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanFinishCoroutine(largeFilesScanFragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
