// Moved aside from LayoutBinding2.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-3
import android.app.Application
// ---- first commit lines 7-13
import corners.CornerShape
import shape.AbsoluteCornerSize
import shape.CornerSize
import shape.CutCorner
import shape.EdgeShape
import shape.RoundedCorner
import shape.ShapeModel
// ---- first commit lines 87-201
     * Every shape field stays null, so each one must be assigned before buildConfig is called.
     */
    constructor(flag: Boolean) {
        kind = 4
    }

    /**
     * Kind 4 fills the fields with corner shapes, sizes and edges for buildConfig. Any other kind
     * fills them with lazies forming the component graph. Each field's type therefore depends on
     * kind.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                rootView = RoundedCorner()
                topRightCorner = RoundedCorner()
                unsafeApplication = RoundedCorner()
                androidComponentLazy = RoundedCorner()
                dataComponentLazy = AbsoluteCornerSize(0.0f)
                componentHolderLazy = AbsoluteCornerSize(0.0f)
                executorComponentLazy = AbsoluteCornerSize(0.0f)
                requestComponentLazy = AbsoluteCornerSize(0.0f)
                auxiliaryComponentLazy = EdgeShape(0)
                trackerComponentLazy = EdgeShape(0)
                adLoaderComponentLazy = EdgeShape(0)
                adComponentHolderLazy = EdgeShape(0)
            }
            else -> {
                androidComponentLazy = lazy {
                    // unsafeApplication must already hold an Application when the first component
                    // is resolved. Otherwise this throws.
                    val applicationContext = requireApplication(this).applicationContext
                    val application = requireApplication(this)
                    ServiceLocator(application, applicationContext)
                }
                dataComponentLazy = lazy {
                    // Resolving the data component also forces the executor, holder and tracker
                    // lazies, so the first access builds most of the graph.
                    val androidComponent = getAndroidComponent()
                    val executorComponent = (executorComponentLazy as Lazy<*>).value as ExecutorComponent
                    val componentHolder = (componentHolderLazy as Lazy<*>).value as ComponentHolder
                    val trackerComponent = getTrackerComponent()
                    DataComponent(androidComponent, executorComponent, componentHolder, trackerComponent)
                }
                componentHolderLazy = lazy {
                    ComponentHolder(getAndroidComponent(), getTrackerComponent())
                }
                executorComponentLazy = lazy(ScanMode.executorComponentInit)
                requestComponentLazy = lazy {
                    RequestComponent(getAndroidComponent(), getDataComponent())
                }
                auxiliaryComponentLazy = lazy(ScanMode.auxiliaryComponentInit)
                // The tracking service stays behind its own lazy because componentHolderLazy
                // builds a TrackerComponent while initialising. Reading componentHolderLazy here,
                // inside that initialisation, would re-enter it before it has a value.
                trackerComponentLazy = lazy {
                    val androidComponent = lazy { getAndroidComponent() }
                    val dataComponent = lazy { getDataComponent() }
                    val trackingService = lazy {
                        ((componentHolderLazy as Lazy<*>).value as ComponentHolder).primary.value as TrackingService
                    }
                    TrackerComponent(androidComponent, dataComponent, trackingService)
                }
                adLoaderComponentLazy = lazy {
                    val androidComponent = getAndroidComponent()
                    val executorComponent = (executorComponentLazy as Lazy<*>).value as ExecutorComponent
                    val dataComponent = getDataComponent()
                    val requestComponent = (requestComponentLazy as Lazy<*>).value as RequestComponent
                    val trackerComponent = getTrackerComponent()
                    AdLoaderComponent(androidComponent, executorComponent, dataComponent, requestComponent, trackerComponent)
                }
                adComponentHolderLazy = lazy {
                    AdComponentHolder(getAndroidComponent(), getDataComponent(), getTrackerComponent())
                }
            }
        }
    }

    fun getAndroidComponent(): ServiceLocator {
        return (androidComponentLazy as Lazy<*>).value as ServiceLocator
    }

    /**
     * Only valid for kind 4. Corners and sizes run top-left, top-right, bottom-right, bottom-left,
     * and edges run top, right, bottom, left. Other kinds fail these casts.
     */
    fun buildConfig(): ShapeModel {
        val buildConfig = ShapeModel(0)
        buildConfig.topLeftCorner = rootView as CornerShape
        buildConfig.topRightCorner = topRightCorner as CornerShape
        buildConfig.bottomRightCorner = unsafeApplication as CornerShape
        buildConfig.bottomLeftCorner = androidComponentLazy as CornerShape
        buildConfig.topLeftCornerSize = dataComponentLazy as CornerSize
        buildConfig.topRightCornerSize = componentHolderLazy as CornerSize
        buildConfig.bottomRightCornerSize = executorComponentLazy as CornerSize
        buildConfig.bottomLeftCornerSize = requestComponentLazy as CornerSize
        buildConfig.topEdge = auxiliaryComponentLazy as EdgeShape
        buildConfig.rightEdge = trackerComponentLazy as EdgeShape
        buildConfig.bottomEdge = adLoaderComponentLazy as EdgeShape
        buildConfig.leftEdge = adComponentHolderLazy as EdgeShape
        return buildConfig
    }

    fun getDataComponent(): DataComponent {
        val dataComponent = (dataComponentLazy as Lazy<*>).value as DataComponent
        return dataComponent
    }

    fun getTrackerComponent(): TrackerComponent {
        val trackerComponent = (trackerComponentLazy as Lazy<*>).value as TrackerComponent
        return trackerComponent
    }

    /**
// ---- first commit lines 211-219

    companion object {
        @JvmStatic
        fun requireApplication(component: LayoutBinding2): Application {
            if (component.unsafeApplication as Application? == null) {
                try {
                    throw SdkNotInitializedException("Chartboost SDK is not initialized, call Chartboost.initWithAppId first")
                } catch (e: Exception) {
                    e.toString()
// ---- first commit lines 221-234
            }
            return component.unsafeApplication as Application?
                ?: throw UninitializedPropertyAccessException("lateinit property unsafeApplication has not been initialized")
        }

        @JvmStatic
        fun handleEvent(event: CornerShape) {
            if (event is RoundedCorner) {
                return
            }
            val isCut = event is CutCorner
        }
    }
}
