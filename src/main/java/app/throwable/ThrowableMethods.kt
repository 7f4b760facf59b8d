package app.throwable

import java.lang.reflect.Method

internal object ThrowableMethods {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        // addSuppressedMethod stays null when Throwable has no public addSuppressed(Throwable), so
        // callers must check it before invoking.
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
        }
        // getSuppressed is looked up as well, but its result is not kept
        methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
