// Moved aside from LayoutBinding.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 120-205
    constructor(
        adFormat: AdFormat?,
        factoryProvider: NoArgFunction?,
        mediation: com.google.ads.mediation.chartboost.i_2?
    ) {
        // rootType 0 selects the RelativeLayout cast in getRoot.
        rootType = 0
        val container = DependencyContainer.INSTANCE
        root = factoryProvider
        view = mediation
        view1 = container
        // component.value is read below before view2 to view9 are assigned. ComponentInitializer,
        // given this, must not rely on them.
        val component = Lazies.of(ComponentInitializer(2, this, adFormat))

        // dependencies of the ad loader
        val loaderComponent = component.value as AdUnitComponent
        val loaderModules = loaderComponent.modules
        val storage = loaderModules.storage()
        val networkClient = loaderModules.networkClient()
        val reachability = loaderModules.reachability()
        val requestFactory = loaderComponent.requestFactory.value as AdRequestFactory
        val impressionRecorder = loaderComponent.impressionRecorder.value as ImpressionRecorder
        val bidHandler = loaderComponent.bidHandler.value as BidHandler
        val tracker = loaderComponent.trackerComponent.tracker()
        val loaderFormat = loaderComponent.adFormat
        val loaderMediation = loaderComponent.mediation
        // Arguments are positional and must match the AdLoader constructor order.
        view2 = AdLoader(
            loaderFormat,
            storage,
            networkClient,
            reachability,
            requestFactory,
            impressionRecorder,
            bidHandler,
            loaderMediation,
            tracker
        )

        // dependencies of the ad presenter
        val presenterComponent = component.value as AdUnitComponent
        val presenterModules = presenterComponent.modules
        val presenterNetworkClient = presenterModules.networkClient()
        val presenterStorage = presenterModules.storage()
        val presenterReachability = presenterModules.reachability()
        val viewRenderer = presenterComponent.viewRenderer.value as ViewRenderer
        val impressionCounter = presenterComponent.impressionCounter.value as ImpressionCounter
        val openMeasurement = presenterComponent.openMeasurement.value as OpenMeasurement
        val clickHandler = presenterComponent.clickHandler.value as ClickHandler
        val videoRepository = presenterComponent.videoComponent.repository.value as VideoRepository
        val adUnitRenderer = presenterComponent.adUnitRenderer.value as AdUnitRenderer
        val adViewFactory = presenterComponent.adViewFactory.value as AdViewFactory
        val presenterTracker = presenterComponent.trackerComponent.tracker()
        val presenterFormat = presenterComponent.adFormat
        val presenterMediation = presenterComponent.mediation
        // Arguments are positional and must match the AdPresenter constructor order.
        view3 = AdPresenter(
            presenterFormat,
            presenterNetworkClient,
            presenterStorage,
            presenterReachability,
            viewRenderer,
            impressionCounter,
            openMeasurement,
            clickHandler,
            videoRepository,
            adUnitRenderer,
            adViewFactory,
            presenterMediation,
            presenterTracker
        )

        val components = (view1 as DependencyContainer).components
        view4 = components.androidComponent().uiHandler()
        // InstanceInitializer receives this. Its evaluation is deferred until createCore reads
        // view5.
        view5 = Lazies.of(InstanceInitializer(this, 3))
        view6 = ((components.executorComponent as LazyValue<*>).value as ExecutorComponent).backgroundExecutor()
        view7 = components.sessionComponent().privacyApi.value as PrivacyApi
        view8 = components.androidComponent().mediationInfo.value as MediationInfo
        val androidComponent = components.androidComponent()
        view9 = (CallbackModule(androidComponent).dispatcher as LazyValue<*>).value as AdCallbackDispatcher
    }

    companion object {
