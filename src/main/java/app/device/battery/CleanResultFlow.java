/*
 * Coroutine body bound to one RateDialogFragment and one DeviceCleanFragment. create copies both
 * references into each new instance, and invoke runs that instance straight away with Unit.
 */
package app.device.battery;

import app.dialogs.RateDialogFragment;

import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once after cleaning. It closes the dialog, then leaves through the fragment's backPressed, and
 * it never suspends.
 */
public final class CleanResultFlow extends SuspendLambda implements Function2<Object, Object, Object> {

   public final RateDialogFragment cleanController;
   public final DeviceCleanFragment cleanFragment;

   public CleanResultFlow(Continuation continuation, RateDialogFragment cleanController, DeviceCleanFragment cleanFragment) {
      super(2, continuation);
      this.cleanController = cleanController;
      this.cleanFragment = cleanFragment;
   }

   @Override
   public final Continuation create(Object context, Continuation completion) {
      return new CleanResultFlow(completion, cleanController, cleanFragment);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CleanResultFlow) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, so neither the dismiss nor the back
      // press runs in that case.
      ResultKt.throwOnFailure(result);
      cleanController.dismissSafely();
      // Runs after dismissSafely, so the dialog is already closed when the fragment handles the
      // back press.
      cleanFragment.backPressed();
      return Unit.INSTANCE;
   }
}
