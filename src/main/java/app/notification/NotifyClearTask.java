package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import androidx.lifecycle.d0;
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment;

/**
 * Launches ScanProgress for the given clear type, but only while the fragment's binding is
 * non-null.
 */
public final class NotifyClearTask extends h_2 implements p_2 {
    public final int $clearType;
    public final NotifyClearFragment this$0;

    public NotifyClearTask(NotifyClearFragment notifyClearFragment, int clearType, e_2 continuation) {
        super(2, continuation);
        this.this$0 = notifyClearFragment;
        this.$clearType = clearType;
    }

    @Override
    public final e_2 create(Object value, e_2 continuation) {
        return new NotifyClearTask(this.this$0, this.$clearType, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotifyClearTask) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        try {
            NotifyClearFragment notifyClearFragment = this.this$0;
            Object binding = notifyClearFragment.binding;
            if (binding != null) {
                d0.f(notifyClearFragment).h(new ScanProgress(this.this$0, this.$clearType, null));
            }
            // Returns the binding itself, which is null when absent. Any Exception is printed and
            // replaced by B_2.a, so it does not reach the caller.
            return binding;
        } catch (Exception e) {
            e.printStackTrace();
            return B_2.a;
        }
    }
}
