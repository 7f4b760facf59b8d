package app.device.battery;

import androidx.lifecycle.LifecycleOwnerKt;

import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Marks a clean start as pending (the fragment no longer enabled), then launches its visibility
 * coroutine and returns without waiting for it.
 */
public final class CleanStartAction extends SuspendLambda implements Function1<Object, Object> {

   public final DeviceCleanFragment cleanFragment;

   public CleanStartAction(DeviceCleanFragment cleanFragment, Continuation continuation) {
      super(1, continuation);
      this.cleanFragment = cleanFragment;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new CleanStartAction(cleanFragment, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((CleanStartAction) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // The flag is set before the launch, so it is already cleared when the launched coroutine
      // first runs.
      cleanFragment.setEnabled(false);
      // The launch is tied to the fragment's lifecycle scope, so the work is cancelled when that
      // lifecycle is destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cleanFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeviceCleanVisibilityCoroutineKt.deviceCleanVisibilityCoroutine(cleanFragment, (Continuation) continuation));
      return Unit.INSTANCE;
   }
}
