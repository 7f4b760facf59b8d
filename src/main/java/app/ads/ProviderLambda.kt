/*
 * Builds one object on demand: the constructor captures three untyped values and a kind number,
 * and invoke casts those values to the component types that kind expects and builds the result.
 * Nothing is checked at construction, so values of the wrong type fail with ClassCastException
 * only when invoke runs. Kind 4 calls a captured factory function, kind 8 returns a list of
 * X509Certificate, and other kinds construct SDK services.
 */
package app.ads

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import storage.PreferencesStore

internal class ProviderLambda(
    val source: Any?,
    val input: Any?,
    val dependency: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Takes the dependency before the input and forwards them in primary-constructor order, so
     * each value lands in the right field.
     */
    constructor(source: Any?, dependency: TrackerComponent, input: Any?, kind: Int) : this(source, input, dependency, kind)

    // Builds the object selected by kind from the three captured values.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> RequestScheduler(
            (source as ExecutorProvider).backgroundExecutor,
            (input as ApplicationComponent).timeSource(),
            (input as ApplicationComponent).networkService(),
            (input as ApplicationComponent).identity(),
            (input as ApplicationComponent).sdkConfig(),
            (input as ApplicationComponent).session.value,
            (dependency as TrackerComponent).eventTracker()
        )
        1 -> RequestBodyBuilder(
            (source as AndroidComponent).context,
            (input as ApplicationComponent).deviceInfo.value,
            (input as ApplicationComponent).identity(),
            (input as ApplicationComponent).sdkConfig(),
            (source as AndroidComponent).sharedPreferences(),
            (input as ApplicationComponent).session.value,
            (input as ApplicationComponent).reachability.value,
            (input as ApplicationComponent).carrierInfo.value,
            (dependency as PrivacyComponent).privacyApi.value,
            null,
            (input as ApplicationComponent).mediation.value
        )
        // Five of the seven entries are new lazy wrappers chosen by the number given to
        // LazyChainSupplier or LazyValueSupplier, and the source is passed through as an existing
        // Lazy; none of the new wrappers runs its supplier until its value is read.
        2 -> AdUnitDependencies(
            lazy(LazyChainSupplier(input as Lazy<*>, 3)),
            lazy(LazyValueSupplier(dependency as TrackerComponent, 0)),
            lazy(LazyChainSupplier(input as Lazy<*>, 2)),
            (source as Lazy<*>),
            lazy(LazyValueSupplier(dependency as TrackerComponent, 1)),
            lazy(LazyValueSupplier(dependency as TrackerComponent, 2)),
            lazy(LazyValueSupplier(dependency as TrackerComponent, 3))
        )
        3 -> {
            val sharedPreferences = (source as AndroidComponent).sharedPreferences()
            val eventTracker = (dependency as TrackerComponent).eventTracker()
            // This one PreferencesStore backs the privacy store and both ConsentRepository
            // instances, so all three share the same store object.
            val store = PreferencesStore(sharedPreferences, eventTracker)
            PrivacyApi(
                PrivacyStore(store, eventTracker),
                ConsentRepository(store),
                DefaultHandler(),
                ConsentRepository(store),
                (input as PrivacyComponent).consentListener.value
            ).also { it.defaults = PrivacyDefaults(2) }
        }
        4 -> {
            val impressionDependency = input as ImpressionDependency
            val adUnit = impressionDependency.adUnit
            // The captured factory is called with the unit taken from the impression dependency,
            // the dependency itself and the ad type.
            val adType = dependency as AdType
            (source as (AdUnit, ImpressionDependency, AdType) -> Impression)(
                adUnit,
                impressionDependency,
                adType
            )
        }
        5 -> {
            // The dependencies are still resolved although the handler takes none of them.
            val sdkInitializer = (source as SdkComponent).sdkInitializer.value
            val networkService = (input as ApplicationComponent).networkService()
            val requestBodyBuilder = (input as ApplicationComponent).requestBodyBuilder()
            val eventTracker = (dependency as TrackerComponent).eventTracker()
            DefaultHandler()
        }
        6 -> ViewFactory(
            (source as AndroidComponent).context,
            (source as AndroidComponent).uiPoster.value,
            (input as ApplicationComponent).deviceInfo.value,
            (input as ApplicationComponent).sdkConfig(),
            (dependency as OpenMeasurementComponent).openMeasurementManager.value
        )
        7 -> ClickHandler(
            ContextHolder((source as AndroidComponent).context),
            (input as ApplicationComponent).sdkConfig(),
            (dependency as TrackerComponent).eventTracker()
        )
        8 -> {
            val base = (source as u9.l_2).b
            val list = input as List<Certificate>
            // When b is null or h returns null, the incoming list is used unchanged; each element
            // is then cast to X509Certificate, so a certificate of another type throws.
            val chainToTrust = base?.h(list, dependency as String) ?: list
            chainToTrust.map { it as X509Certificate }
        }
        else -> (source as u9.l_2).b!!.h(
            (input as u9.r_2).a(),
            (dependency as u9.a_2).i.d
        )
    }
}
