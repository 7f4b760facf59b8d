/*
 * Creates a dynamic proxy for a requested interface, loaded through DynamicLoaderFallback's class
 * loader, and sends every call on it to the ProxyHandler b.
 */
package com.facebook.ads.internal.dynamicloading;

import proxy.ProxyHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class g_2 {

    public final ProxyHandler b = new ProxyHandler(this, 1);
    public Method a;

    public final Object a(Class proxyInterface) {
        // cast checks the new proxy against the requested interface before returning it typed as
        // that interface.
        return proxyInterface.cast(Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[]{proxyInterface}, this.b));
    }
}
