package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import c9.E_2;
import com.alterel.junk.cleaner.dradavo.notify.NotifyCollectService;

/**
 * Launches two child tasks in the receiving scope: one collects the notifying apps and one loads
 * recent notifications for the service.
 */
public final class CollectServiceLauncher extends h_2 implements p_2 {
    public Object L$0;
    public final NotifyCollectService $service;

    public CollectServiceLauncher(NotifyCollectService notifyCollectService, e_2 continuation) {
        super(2, continuation);
        this.$service = notifyCollectService;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        CollectServiceLauncher continuation = new CollectServiceLauncher(this.$service, completion);
        // The scope given to create is kept here so that invokeSuspend can launch both children in
        // it.
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CollectServiceLauncher) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        D_2 coroutineScope = (D_2) this.L$0;
        E_2.v(coroutineScope, null, 0, new CollectNotifyAppsTask(this.$service, null), 3);
        E_2.v(coroutineScope, null, 0, new RecentNotifyTask(this.$service, null), 3);
        return B_2.a;
    }
}
