package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment;

/**
 * Launches NotifyClearAnimTask for the given clear type, but only while the fragment's binding is
 * non-null.
 */
public final class NotifyClearTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $clearType;
    public final NotifyClearFragment this$0;

    public NotifyClearTask(NotifyClearFragment notifyClearFragment, int clearType, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notifyClearFragment;
        this.$clearType = clearType;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotifyClearTask(this.this$0, this.$clearType, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotifyClearTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            NotifyClearFragment notifyClearFragment = this.this$0;
            Object binding = notifyClearFragment.binding;
            if (binding != null) {
                LifecycleOwnerKt.getLifecycleScope(notifyClearFragment).launchWhenStarted(new NotifyClearAnimTask(this.this$0, this.$clearType));
            }
            // Returns the binding itself, which is null when absent. Any Exception is printed and
            // replaced by Unit.INSTANCE, so it does not reach the caller.
            return binding;
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
