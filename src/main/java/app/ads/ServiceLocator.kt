/*
 * Holds services for an application, each built lazily on first access. Each is built either by a
 * ServiceFactory given this locator and an index, or by a shared default initializer. Values are
 * typed Any, so the typed getters cast on every read.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler

internal class ServiceLocator(
    val application: Application,
    val context: Context,
) {
    val sharedPreferencesLazy: Lazy<Any> = lazy(ServiceFactory(this,5))

    /**
     * Fails with ClassCastException if factory index 5 yields anything other than
     * SharedPreferences.
     */
    val sharedPreferences: SharedPreferences
        get() = sharedPreferencesLazy.value as SharedPreferences

    val lazyD: Lazy<Any> = lazy(ServiceFactory(this,7))

    val lazyE: Lazy<Any> = lazy(DefaultInitializers.lazyEInitializer)

    val handler: Lazy<Any> = lazy(DefaultInitializers.handlerInitializer)

    /**
     * Fails with ClassCastException if the default handler initializer returns something other
     * than a Handler.
     */
    val handler2: Handler
        get() = handler.value as Handler


    val lazyG: Lazy<Any> = lazy(ServiceFactory(this,8))

    val lazyH: Lazy<Any> = lazy(DefaultInitializers.lazyHInitializer)

    val lazyI: Lazy<Any> = lazy(ServiceFactory(this,4))

    val lazyJ: Lazy<Any> = lazy(ServiceFactory(this,6))

    val lazyK: Lazy<Any> = lazy(ServiceFactory(this, 9))

    val lazyL: Lazy<Any> = lazy(ServiceFactory(this, 3))

    val lazyM: Lazy<Any> = lazy(ServiceFactory(this,2))

    val lazyN: Lazy<Any> = lazy(ServiceFactory(this,1))

    val lazyO: Lazy<Any> = lazy(ServiceFactory(this,0))
}
