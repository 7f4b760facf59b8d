package app.device.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * One-argument coroutine body with no effect beyond rethrowing a failed resume result; otherwise
 * it returns Unit without suspending.
 */
public final class NoOpTaskThree extends SuspendLambda implements Function1<Object, Object> {

   public NoOpTaskThree(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Continuation completion) {
      // The arity given to copies is always 1, independent of the constructor argument that built
      // this instance.
      return new NoOpTaskThree(1, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((NoOpTaskThree) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }
}
