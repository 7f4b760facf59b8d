/*
 * Builds one object of the ads module on demand, choosing what to build from the integer appJob
 * fixed at construction. Each call to invoke reads its dependencies from the shared SdkComponent
 * graph. It gets each one either by calling a provider method on a sub-component or by reading a
 * holder's value and casting it. It then passes them to a constructor and returns the result as
 * Any, so the caller must cast it to the type that matches the appJob it chose. Job 6 is the only
 * branch that returns an existing object instead of constructing one.
 */
package app.ads

import kotlin.jvm.internal.Lambda

/**
 * Extending Lambda with arity 0 and implementing Function0 makes an instance usable as a
 * no-argument provider. All thirteen branches share one class, and appJob tells them apart.
 */
class ComponentFactory(@JvmField val appComponentBuilder: SdkComponent, @JvmField val appJob: Int) : Lambda<Any>(0), Function0<Any> {

    // Builds the component selected by appJob.
    override fun invoke(): Any {

        // Values 0 to 11 pick a numbered branch. Any other value, for example -1 or 12, falls to
        // the else branch and builds an AdRequestHandler, so an out-of-range appJob does not fail
        // here.
        when (appJob) {
            0 -> {

                // The local names here do not follow the types of their values. Which value
                // reaches which AdLoader parameter is set only by the argument positions below.
                val mApplicationContext: SdkConfiguration = appComponentBuilder.sdkConfiguration
                val mIdsProcessor: IdsProcessor = appComponentBuilder.applicationComponent.idsProcessor()
                // Each `as` cast throws ClassCastException when the holder's value has another
                // type, so a wrongly wired graph fails at this call.
                val mAmplitudeProcessor: EnvironmentProvider = appComponentBuilder.environmentProvider.value as EnvironmentProvider
                val coroutineScope = appComponentBuilder.applicationComponent.sessionController()
                // This branch wraps the DatabaseProvider in a new DatabaseWrapper on every
                // invocation, so two AdLoaders built here do not share a wrapper.
                val encryptionUtils = DatabaseWrapper(appComponentBuilder.androidComponent.databaseProvider.value as DatabaseProvider)
                val appSetIdProvider = appComponentBuilder.appSetIdProvider.value as AppSetIdProvider
                val mSharedPreferences = appComponentBuilder.trackingComponent.sharedPreferencesStore.value as SharedPreferencesStore
                val mDispatcher: Dispatcher = appComponentBuilder.dispatcherComponent.dispatcher()

                return AdLoader(
                    mApplicationContext,
                    mIdsProcessor,
                    mAmplitudeProcessor,
                    coroutineScope,
                    encryptionUtils,
                    appSetIdProvider,
                    mSharedPreferences,
                    mDispatcher
                )
            }

            1 -> {
                val mAmplitudeProcessor: SessionController =
                    appComponentBuilder.applicationComponent.sessionController()
                val mApplicationContext = appComponentBuilder.applicationComponent.environmentProvider()
                val mDispatcher: Dispatcher = appComponentBuilder.dispatcherComponent.dispatcher()

                return SessionReporter(mAmplitudeProcessor, mApplicationContext, mDispatcher)
            }

            2 -> {
                val mConfiguration = appComponentBuilder.applicationComponent.adConfiguration.value as AdConfiguration
                val HandlerThreadPool = appComponentBuilder.applicationComponent.workerPool.value as WorkerPool
                val mAmplitudeProcessor = appComponentBuilder.applicationComponent.requestQueue()
                val mBackgroundHandler = appComponentBuilder.androidComponent.handler()
                // This local holds the component's SdkConfiguration, not a Dispatcher, and it goes
                // into AssetDownloader's last position.
                val mDispatcher = appComponentBuilder.sdkConfiguration

                return AssetDownloader(
                    mConfiguration,
                    HandlerThreadPool,
                    mAmplitudeProcessor,
                    mBackgroundHandler,
                    mDispatcher
                )

            }

            3 -> {
                val mDispatcher: Dispatcher = appComponentBuilder.dispatcherComponent.dispatcher()
                return OfferProvider(mDispatcher)

            }

            4 -> {
                val mIdsProcessor = appComponentBuilder.applicationComponent.idsProcessor()
                val mAdConfig = appComponentBuilder.applicationComponent.adConfiguration.value as AdConfiguration
                val mConsentAttributes = appComponentBuilder.consentAttributes.value as ConsentAttributes
                val mConsentStore = appComponentBuilder.applicationComponent.consentStore.value as ConsentStore
                val mAmplitudeController = appComponentBuilder.applicationComponent.sessionController()
                val HandlerThreadPool = appComponentBuilder.applicationComponent.environmentProvider()
                val mSharedPreferences = appComponentBuilder.trackingComponent.sharedPreferencesStore.value as SharedPreferencesStore
                val billingAgent = appComponentBuilder.billingAgent.value as BillingAgent
                val errorLoggerManager = appComponentBuilder.errorLogger.value as ErrorLogger
                val mApplicationScope = appComponentBuilder.executionComponent.applicationScope
                val mDispatcher = appComponentBuilder.dispatcherComponent.dispatcher()
                val mApplicationContext = appComponentBuilder.sdkConfiguration
                val mEncryptionAgent = appComponentBuilder.mediation


                // The argument positions, not the order of the val lines above, bind values to
                // parameters. The SdkConfiguration is the fifth argument even though it is read
                // near the end, and mediation is the eighth.
                return AdController(
                    mIdsProcessor,
                    mAdConfig,
                    mConsentAttributes,
                    mConsentStore,
                    mApplicationContext,
                    mAmplitudeController,
                    HandlerThreadPool,
                    mEncryptionAgent,
                    mSharedPreferences,
                    billingAgent,
                    errorLoggerManager,
                    mApplicationScope,
                    mDispatcher
                )
            }

            5 -> {
                val offerProvider = appComponentBuilder.androidComponent.metadataFetcher.value as MetadataFetcher
                val mApplicationScope = appComponentBuilder.scopeProvider.value as ScopeProvider

                return MetadataReporter(offerProvider, mApplicationScope)
            }

            6 -> {
                // Returns whatever the tracking component's errorLogger holder currently holds,
                // without constructing anything. This holder is distinct from the top-level
                // errorLogger read in branches 4 and else.
                return appComponentBuilder.trackingComponent.errorLogger.value as ErrorLogger
            }

            7 -> {
                val offerProvider = appComponentBuilder.androidComponent.databaseProvider.value as DatabaseProvider
                // Builds a new AppSetIdProvider from the database provider, whereas branches 0 and
                // 8 read one from the component's appSetIdProvider holder.
                return AppSetIdProvider(offerProvider)
            }

            8 -> {
                val mApplicationContext = appComponentBuilder.sdkConfiguration
                val mConfiguration = appComponentBuilder.applicationComponent.adConfiguration.value as AdConfiguration
                val mAppSetIdProvider = appComponentBuilder.appSetIdProvider.value as AppSetIdProvider
                val mDispatcher = appComponentBuilder.dispatcherComponent.dispatcher()

                return AdPreloader(mApplicationContext, mConfiguration, mAppSetIdProvider, mDispatcher)
            }

            9 -> {
                val mApplicationContext = appComponentBuilder.androidComponent.context
                val mAdvertisingIdFetcher = appComponentBuilder.applicationComponent.advertisingIdFetcher.value as AdvertisingIdFetcher
                val mListener = appComponentBuilder.applicationComponent.sessionListener()
                val mAdInfoRef = appComponentBuilder.applicationComponent.adInfoReference()
                val mSharedPreferences = appComponentBuilder.androidComponent.sharedPreferences()
                val HandlerThreadPool = appComponentBuilder.applicationComponent.workerPool.value as WorkerPool
                val mWebBridge = appComponentBuilder.applicationComponent.webBridge.value as WebBridge
                val mPreferenceStore = appComponentBuilder.applicationComponent.preferenceStore.value as PreferenceStore
                val mEventReporter = appComponentBuilder.applicationComponent.eventReporter.value as EventReporter
                val mConfig = appComponentBuilder.applicationComponent.configStore.value as ConfigStore
                val mApplicationScope = appComponentBuilder.mediation

                // Mediation is passed tenth and the ConfigStore eleventh, the reverse of the order
                // in which they are read above.
                return EnvironmentProvider(
                    mApplicationContext,
                    mAdvertisingIdFetcher,
                    mListener,
                    mAdInfoRef,
                    mSharedPreferences,
                    HandlerThreadPool,
                    mWebBridge,
                    mPreferenceStore,
                    mEventReporter,
                    mApplicationScope,
                    mConfig
                )
            }

            10 -> {
                val mDispatcher = appComponentBuilder.dispatcherComponent.dispatcher()
                return TaskRunner(mDispatcher)
            }

            11 -> {
                val offerProvider = appComponentBuilder.consentSource.value as ConsentSource
                return ConsentAttributes(offerProvider)
            }

            else -> {
                // Reached by every appJob outside 0 to 11. It is the only branch that reads the
                // component's offerProvider holder.
                val mApplicationContext = appComponentBuilder.androidComponent.context
                val appMetaDataFetcher: MetadataFetcher = appComponentBuilder.androidComponent.metadataFetcher.value as MetadataFetcher
                val mIdsProcessor: IdsProcessor = appComponentBuilder.applicationComponent.idsProcessor()
                val offerProvider = appComponentBuilder.offerProvider.value as OfferProvider
                val mAmplitudeProcessor: RequestQueue =
                    appComponentBuilder.applicationComponent.requestQueue()
                val mApplicationScope = appComponentBuilder.mediation
                val coroutineScope = appComponentBuilder.applicationComponent.sessionController()
                val errorLoggerManager = appComponentBuilder.errorLogger.value as ErrorLogger
                val mDispatcher: Dispatcher = appComponentBuilder.dispatcherComponent.dispatcher()

                return AdRequestHandler(
                    mApplicationContext,
                    appMetaDataFetcher,
                    mIdsProcessor,
                    offerProvider,
                    mAmplitudeProcessor,
                    mApplicationScope,
                    coroutineScope,
                    errorLoggerManager,
                    mDispatcher
                )
            }

        }
    }

}
