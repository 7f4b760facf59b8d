package app.device.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * A no-op suspend lambda of one argument; invoke builds a fresh copy and runs it, which only
 * checks the result for failure and returns Unit.
 */
public final class NoOpTaskSix extends SuspendLambda implements Function1<Object, Object> {

   public NoOpTaskSix(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Continuation completion) {
      // Uses arity 1 for every copy, ignoring the arity this instance was constructed with.
      return new NoOpTaskSix(1, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((NoOpTaskSix) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }
}
