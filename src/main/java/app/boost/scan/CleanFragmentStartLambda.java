/*
 * A one-argument suspend block that marks the clean fragment as cleaning and then starts
 * PhoneBoostClean_runCleaning in a new coroutine tied to the fragment's lifecycle. The block does
 * not wait for that work: launch returns at once and the block completes with Unit.
 */
package app.boost.scan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment;

public final class CleanFragmentStartLambda extends SuspendLambda implements Function1<Object, Object> {
    public final PhoneBoostCleanFragment fragment;

    public CleanFragmentStartLambda(PhoneBoostCleanFragment phoneBoostCleanFragment, Continuation continuation) {
        super(1, continuation);
        this.fragment = phoneBoostCleanFragment;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new CleanFragmentStartLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((CleanFragmentStartLambda) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhoneBoostCleanFragment phoneBoostCleanFragment = this.fragment;
        // The flag is set before the launch, so it is already true when the cleaning coroutine
        // begins.
        phoneBoostCleanFragment.setCleaning(true);
        // Because the lifecycle scope is used, the cleaning coroutine is cancelled when the
        // fragment's lifecycle is destroyed. EmptyCoroutineContext adds nothing to that scope's
        // context, and DEFAULT schedules the coroutine right away.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(phoneBoostCleanFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PhoneBoostLottieCoroutineKt.PhoneBoostClean_runCleaning(phoneBoostCleanFragment, continuation));
        return Unit.INSTANCE;
    }
}
