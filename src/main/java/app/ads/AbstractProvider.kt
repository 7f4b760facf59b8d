/*
 * Wraps one untyped value, outer, whose shape depends on which constructor ran and on kind: a
 * Context, a default-items object, a deque of keys, a list or a session cache. Each member casts
 * outer to the one shape it needs, so calling a member that does not match what outer holds throws
 * ClassCastException. The only exception is isCoppaEnabled, which catches the failure and returns
 * false.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import app.items.DefaultItems
import app.items.ItemsSource
import app.media2.LayoutBinding
import app.pool.PooledKey
import app.providers.ProviderItem
import app.sessions.CriteoWinnerCache
import app.sessions.SessionAdapter
import app.sessions.SessionFactory
import app.sessions.SessionOwner
import app.sessions.SessionRequest
import app.templates.TemplateSource
import java.util.ArrayDeque

abstract class AbstractProvider(
    var outer: Any?,
    val kind: Int,
) : ItemsSource, SessionFactory, TemplateSource {

    constructor(context: Context) : this(context, 0)

    /**
     * Kind 2 starts with a DefaultItems, and kind 3 starts with an empty deque sized for 20. Any
     * other kind leaves outer null.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            2 -> outer = DefaultItems()
            3 -> outer = ArrayDeque<Any?>(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override val items: List<Any?> get() = outer as List<Any?>

    @Suppress("UNCHECKED_CAST")
    override val isEffectivelyEmpty: Boolean get() = (outer as List<ProviderItem>).let { items -> items.isEmpty() || items.size == 1 && items[0].isEffectivelyEmpty }

    /**
     * Initialises Sdk with outer as the Context if needed, then reads the "coppa" setting. A
     * missing, non-Boolean or failing lookup yields false.
     */
    fun isCoppaEnabled(): Boolean =
        try {
            val context = outer as Context
            val consentManager = Sdk
            if (!consentManager.isInitialized()) consentManager.initialize(context)
            val setting = if (consentManager.isInitialized())
                consentManager.components.textStyleApplier.value.settings.value.find("coppa")
            else
                null
            setting?.rawValue() as? Boolean ?: false
        } catch (_: Exception) {
            false
        }

    override fun createSession(request: SessionRequest): SessionOwner = SessionAdapter(outer as CriteoWinnerCache, 2)

    fun putTemplate(bundle: Bundle) {
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplate())
    }

    abstract fun getTemplate(): String

    abstract fun applyTo(binding: LayoutBinding)

    // Keeps at most 20 queued keys; further ones are dropped.
    @Suppress("UNCHECKED_CAST")
    fun enqueue(key: PooledKey) {
        val queue = outer as ArrayDeque<Any?>
        // The caller gets no signal when a key is dropped.
        if (queue.size < 20) queue.offer(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // For kind 6, a list [1, null] gives "values=[1, null]". An empty list gives an empty
        // string.
        if (kind != 6) return super.toString()
        val message = StringBuilder()
        val values = outer as List<Any?>
        if (values.isNotEmpty()) {
            message.append("values=")
            message.append(values.toTypedArray().contentToString())
        }
        return message.toString()
    }
}
