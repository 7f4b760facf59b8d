/*
 * Holds two lazily created values, each built by an initializer from the components; the first
 * initializer also receives this holder.
 */
package app.ads

class ComponentHolder(
    androidComponent: ServiceLocator,
    trackerComponent: TrackerComponent
) {
    val primary: Lazy<Any?> = lazy(TrackerInitializer(androidComponent, trackerComponent, this, 3))

    val secondary: Lazy<Any?> = lazy(ComponentInitializer(androidComponent, 16))
}
