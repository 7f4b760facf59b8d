package app.device.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument coroutine body that does nothing: it rethrows a failed resume result and
 * otherwise completes with Unit at once.
 */
public final class NoOpTaskFive extends SuspendLambda implements Function1<Object, Object> {

   public NoOpTaskFive(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Continuation completion) {
      // Always passes arity 1, whatever arity the constructor of this instance was given.
      return new NoOpTaskFive(1, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((NoOpTaskFive) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }
}
