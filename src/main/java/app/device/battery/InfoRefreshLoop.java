/*
 * Coroutine body that gives the DeviceInfoFragment a new Timer and schedules a RefreshTask on it
 * to run right away and then once a second.
 */
package app.device.battery;

import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment;

import clock.ui.RefreshTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.Timer;

public final class InfoRefreshLoop extends SuspendLambda implements Function2<Object, Object, Object> {

   public final DeviceInfoFragment fragment;

   public InfoRefreshLoop(DeviceInfoFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object context, Continuation completion) {
      return new InfoRefreshLoop(fragment, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((InfoRefreshLoop) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      fragment.setTimer(new Timer());
      // The timer is read back through the getter, and scheduling is skipped if that returns null.
      Timer timer = fragment.getTimer();
      if (timer != null) {
         // The delay is zero and the fixed period is 1000 ms, so the first refresh runs at once
         // and later ones near 1 s, 2 s and so on, on the timer's own thread.
         timer.schedule(new RefreshTask(fragment, 2), 0L, 1000L);
      }

      return Unit.INSTANCE;
   }
}
