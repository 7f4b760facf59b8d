package app.ads

import app.prefs.PreferencesStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A boolean preference stored under the property's name, with [state] as its default value.
 * [state] also serves as a flag that threads can wait on until it is set.
 */
class PreferenceFlag(var state: Boolean) : ReadOnlyProperty<PreferencesStore, Boolean> {

    constructor() : this(false)

    override fun getValue(thisRef: PreferencesStore, property: KProperty<*>): Boolean {
        val name = property.name
        // The key is the property name, so renaming the property loses the stored values. state is
        // only the fallback.
        return thisRef.preferences.getBoolean(name, state)
    }

    /** Blocks until the flag is set. */
    @Synchronized
    @Throws(InterruptedException::class)
    fun await() {
        // The loop rechecks state after spurious wakeups.
        while (!state) {
            (this as java.lang.Object).wait()
        }
    }

    /** Blocks until the flag is set, restoring the interrupt status if the wait was interrupted. */
    @Synchronized
    fun awaitUninterruptibly() {
        var interrupted = false
        while (!state) {
            try {
                (this as java.lang.Object).wait()
            } catch (e: InterruptedException) {
                // Keeps waiting. The interrupt is raised again only after the flag is set.
                interrupted = true
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }

    @Synchronized
    fun reset() {
        // Does not notify, so threads that are already waiting keep waiting.
        state = false
    }

    @Synchronized
    fun isSet(): Boolean {
        return state
    }

    /** Sets the flag and wakes all waiting threads; returns false if it was already set. */
    @Synchronized
    fun trySet(): Boolean {
        if (state) {
            return false
        }
        state = true
        (this as java.lang.Object).notifyAll()
        return true
    }

    /**
     * Writes asynchronously. It neither changes state nor wakes waiters.
     */
    operator fun setValue(thisRef: PreferencesStore, property: KProperty<*>, value: Boolean) {
        thisRef.preferences.edit().putBoolean(property.name, value).apply()
    }
}
