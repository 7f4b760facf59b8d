package app.serialization.internal;

public abstract class ClassValueSupport {
    public static final boolean isClassValueAvailable;

    // True when java.lang.ClassValue can be loaded on this runtime
    static {
        Object lookupResult;
        // Catching every Throwable means class initialization cannot fail on runtimes without this
        // class.
        try {
            lookupResult = Class.forName("java.lang.ClassValue");
        } catch (Throwable th) {
            lookupResult = E8.a_2.b(th);
        }
        if (!(lookupResult instanceof E8.k_2)) {
            Class cls = (Class) lookupResult;
            lookupResult = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        // Any failure result becomes false.
        isClassValueAvailable = (Boolean) (lookupResult instanceof E8.k_2 ? fallback : lookupResult);
    }
}
