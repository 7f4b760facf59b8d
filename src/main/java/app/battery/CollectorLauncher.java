package app.battery;

import E8.B_2;

import c9.D_2;
import c9.E_2;
import c9.N_2;

import I8.e_2;

/**
 * Starts ChargeSampler and DischargeSampler against the same tracker, using the scope handed to
 * create.
 */
public final class CollectorLauncher extends K8.h_2 implements R8.p_2 {
    public Object scope;
    public final BatteryTracker cache;

    public CollectorLauncher(BatteryTracker buffer, e_2 continuation) {
        super(2, continuation);
        this.cache = buffer;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        CollectorLauncher collectorLauncher = new CollectorLauncher(this.cache, continuation);
        // invokeSuspend reads scope, so it must be set here. invoke always goes through create for
        // this reason.
        collectorLauncher.scope = obj;
        return collectorLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectorLauncher)create((D_2)obj, (e_2)obj2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object results) {
        E8.a_2.f(results);
        D_2 coroutineScope = (D_2)this.scope;
        // Charge sampling is started first, then discharge. B_2.a is returned right after both
        // calls.
        E_2.v(coroutineScope, N_2.b, 0, new ChargeSampler(this.cache, null), 2);
        E_2.v(coroutineScope, N_2.b, 0, new DischargeSampler(this.cache, null), 2);
        return B_2.a;
    }
}
