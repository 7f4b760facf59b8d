package app.ads

import app.functions.LazyInitializer

// Returns the lazily created value that matches the kind.
class LazyValueSupplier(
    val holder: LazyValues,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), LazyInitializer {

    /**
     * Kinds 0, 1 and 2 pick the matching value; every other kind falls back to fallbackValue.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> holder.primaryValue.value
        1 -> holder.secondaryValue.value
        2 -> holder.tertiaryValue.value
        else -> holder.fallbackValue.value
    }
}
