/*
 * Glide module that runs when Glide builds its registry. It adds a custom model loader factory and
 * a component registrar, both bound to the given Context, and leaves the builder options at their
 * defaults.
 */
package com.alterel.junk.cleaner.dradavo

import R2.Registry
import W2.ComponentRegistrar
import W2.MediaSourceFactory
import Z1.ModelCache
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import java.util.HashMap

class BATGlideModule : a.AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        val factory = MediaSourceFactory()
        factory.context = context
        val modelCache = registry.modelLoaderRegistry as ModelCache
        // The model cache is locked while the factory is appended and the cached loaders are
        // cleared, so loaders cached before the new factory existed are dropped.
        synchronized(modelCache) {
            modelCache.loaderFactory.add(factory)
            (modelCache.loaderCache.entries as HashMap<*, *>).clear()
        }
        val registrar = ComponentRegistrar()
        registrar.context = context
        registry.register(registrar)
    }
}
