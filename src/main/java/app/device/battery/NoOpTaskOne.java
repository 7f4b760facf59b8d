package app.device.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Coroutine body taking one argument that performs no work: a failed result is rethrown, and
 * anything else finishes immediately with Unit.
 */
public final class NoOpTaskOne extends SuspendLambda implements Function1<Object, Object> {

   public NoOpTaskOne(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Continuation completion) {
      // New instances always get arity 1, even if this one was built with a different value.
      return new NoOpTaskOne(1, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((NoOpTaskOne) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }
}
