package app.device.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Does nothing as a one-argument coroutine: invokeSuspend rethrows a failure result and in every
 * other case returns Unit straight away.
 */
public final class NoOpTaskTwo extends SuspendLambda implements Function1<Object, Object> {

   public NoOpTaskTwo(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Continuation completion) {
      // Copies are built with arity 1 no matter what arity this instance received.
      return new NoOpTaskTwo(1, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((NoOpTaskTwo) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }
}
