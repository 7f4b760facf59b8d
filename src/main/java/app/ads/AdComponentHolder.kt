/*
 * Holds a Dagger ad component built from three parent components, with the builder running only on
 * the first read of lazyComponent.value.
 */
package app.ads

class AdComponentHolder(
    androidComponent: ServiceLocator,
    applicationComponent: ApplicationComponent,
    trackerComponent: TrackerComponent,
) {
    val lazyComponent = lazy {
        DaggerAdComponent.builder()
            .androidComponent(androidComponent)
            .applicationComponent(applicationComponent)
            .trackerComponent(trackerComponent)
            .build()
    }
}
