/*
 * Works out once, when the class is loaded, whether java.lang.ClassValue can be loaded on the
 * running platform.
 */
package app.serialization.internal;

public abstract class ClassValueSupport {
    public static final boolean isClassValueAvailable;

    // True when java.lang.ClassValue can be loaded on this runtime
    static {
        Object lookupResult;
        try {
            lookupResult = Class.forName("java.lang.ClassValue");
        } catch (Throwable th) {
            // Any Throwable, including a missing class or a linkage error, is wrapped as a Result
            // failure rather than escaping the static initializer.
            lookupResult = kotlin.ResultKt.createFailure(th);
        }
        if (!(lookupResult instanceof kotlin.Result.Failure)) {
            Class cls = (Class) lookupResult;
            lookupResult = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        // A failure maps to false and a found class maps to true.
        isClassValueAvailable = (Boolean) (lookupResult instanceof kotlin.Result.Failure ? fallback : lookupResult);
    }
}
