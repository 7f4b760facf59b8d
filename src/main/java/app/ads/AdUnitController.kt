/*
 * Extends TemperatureReading and forwards every constructor argument to it except the UI handler,
 * which this class keeps in its own public field.
 */
package app.ads

import android.os.Handler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * The extra last superclass argument, ValueSupplier.sdkIntFactory2, returns Build.VERSION.SDK_INT
 * each time it is invoked.
 */
class AdUnitController(adUnitLoader: AdUnitLoader, adUnitRenderer: AdUnitRenderer, uiHandler: Handler, sdkConfig: AtomicReference<*>, backgroundExecutorService: ScheduledExecutorService, adApiCallbackSender: ApiCallbackSender, session: SessionCounters, base64Wrapper: Base64Decoder, eventTracker: EventTracker) :
    TemperatureReading(adUnitLoader, adUnitRenderer, sdkConfig, backgroundExecutorService, adApiCallbackSender, session, base64Wrapper, eventTracker,
        ValueSupplier.sdkIntFactory2
    ) {
    @JvmField val uiHandler: Handler = uiHandler
}
