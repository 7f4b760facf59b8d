package app.device.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Empty one-argument coroutine body; it completes with Unit in one call unless the resume result
 * is a failure, which it rethrows.
 */
public final class NoOpTaskFour extends SuspendLambda implements Function1<Object, Object> {

   public NoOpTaskFour(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Continuation completion) {
      // Arity is fixed at 1 here, regardless of the value passed to the original constructor.
      return new NoOpTaskFour(1, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((NoOpTaskFour) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }
}
