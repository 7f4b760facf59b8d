package app.ads

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import binding.BoundLayout
import com.facebook.appevents.i_2
import com.facebook.appevents.ViewFinder
import core.Lazies
import core.LazyValue
import dispatch.CallbackModule
import functions.NineArgFunction
import functions.NoArgFunction
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Serves two layouts. bind() fills the view fields, while the dependency constructor reuses the
 * same fields for ad dependencies.
 */
class LayoutBinding : BoundLayout {
    @JvmField
    val rootType: Int
    @JvmField
    val root: Any?
    @JvmField
    val view: Any?
    @JvmField
    val view1: Any?
    @JvmField
    val view2: Any?
    @JvmField
    val view3: Any?
    @JvmField
    val view4: Any?
    @JvmField
    val view5: Any?
    @JvmField
    val view6: Any?
    @JvmField
    val view7: Any?
    @JvmField
    val view8: Any?
    @JvmField
    val view9: Any?

    constructor(
        group: ViewGroup?,
        view: View?,
        view1: View?,
        view2: View?,
        view3: View?,
        view4: View?,
        view5: View?,
        view6: View?,
        view7: View?,
        view8: View?,
        view9: View?,
        rootType: Int
    ) {
        this.rootType = rootType
        root = group
        this.view = view
        this.view1 = view1
        this.view2 = view2
        this.view3 = view3
        this.view4 = view4
        this.view5 = view5
        this.view6 = view6
        this.view7 = view7
        this.view8 = view8
        this.view9 = view9
    }

    /**
     * rootType 1, 3, 4 and 5 cast the root to LinearLayout, and every other value casts it to
     * RelativeLayout.
     */
    override fun getRoot(): View {
        return when (rootType) {
            1 -> root as LinearLayout
            2 -> root as RelativeLayout
            3 -> root as LinearLayout
            4 -> root as LinearLayout
            5 -> root as LinearLayout
            else -> root as RelativeLayout
        }
    }

    /**
     * Works only on an instance from the dependency constructor. It casts root to NoArgFunction
     * and view1 to view9 to dependency types, so a bind() instance fails here.
     */
    fun createCore(): Any? {
        val keyName = (root as NoArgFunction).invoke() as NineArgFunction
        // view5 is created in the constructor, but its value is first forced here.
        val keyValue = (view5 as LazyValue<*>).value as AtomicReference<*>
        val trackerImpl = (view1 as DependencyContainer).components.trackerComponent()
        val keyData = trackerImpl.tracker()
        val privacyApi = view7 as PrivacyApi
        val mediationInfo = view8 as MediationInfo
        return keyName.apply(
            view2 as AdLoader,
            view3 as AdPresenter,
            view4 as Handler,
            keyValue,
            view6 as ScheduledExecutorService,
            view9 as AdCallbackDispatcher,
            privacyApi,
            mediationInfo,
            keyData
        )
    }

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
        @JvmStatic
        fun bind(inflater: LayoutInflater, parent: ViewGroup?): LayoutBinding {
            // attachToRoot is false, so parent supplies only layout params and the caller must add
            // the view.
            val view = inflater.inflate(2131559061, parent, false)
            // id always holds the lookup in progress, so the error names the first missing view.
            var id = 2131364028
            val imgLogo = ViewFinder.findChildViewById(2131364028, view) as ImageView?

            if (imgLogo != null){
                id = 2131364112
                val ivBottomGradient = ViewFinder.findChildViewById(2131364112, view) as TextView?
                  if (ivBottomGradient != null){
                    id = 2131364149
                    // No cast is applied, so any View type is accepted here.
                    val ivTopGradient = ViewFinder.findChildViewById(2131364149, view)
                    if (ivTopGradient != null){
                        id = 2131364227
                        val layoutContainer = ViewFinder.findChildViewById(2131364227, view) as FrameLayout?
                        if (layoutContainer != null){
                            id = 2131364235
                            val llBannerSection = ViewFinder.findChildViewById(2131364235, view) as FrameLayout?
                            if (llBannerSection != null){
                                id = 2131364467
                                val progressBar = ViewFinder.findChildViewById(2131364467, view) as LinearLayout?
                                if (progressBar != null){
                                    id =  2131364791
                                    val tvResultText =  ViewFinder.findChildViewById(2131364791, view) as TextView?
                                    if (tvResultText != null){
                                        id =  2131364900
                                        val tvTitle =  ViewFinder.findChildViewById(2131364900, view) as ImageView?
                                        if (tvTitle != null){
                                            id = 2131365096
                                            val tvTopGradient = ViewFinder.findChildViewById(2131365096, view) as TextView?
                                            if(tvTopGradient != null){
                                                id = 2131365322
                                                val tvZdbone = ViewFinder.findChildViewById(2131365322, view) as TextView?
                                                if(tvZdbone != null){

                                                    // rootType 5 makes getRoot cast to LinearLayout,
                                                    // matching the inflated root cast here.
                                                    return LayoutBinding(
                                                        view as LinearLayout,
                                                        imgLogo,
                                                        ivBottomGradient,
                                                        ivTopGradient,
                                                        layoutContainer,
                                                        llBannerSection,
                                                        progressBar,
                                                        tvResultText,
                                                        tvTitle,
                                                        tvTopGradient,
                                                        tvZdbone,
                                                        5
                                                    )

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // getResourceName yields the package:type/entry form. It throws if the id is not a
            // resource.
            val str = "Missing required view with ID: "
            val valueOf = view.resources.getResourceName(id)
            throw NullPointerException("$str$valueOf")
        }
    }


}
