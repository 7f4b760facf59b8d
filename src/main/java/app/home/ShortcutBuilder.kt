package app.home

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import androidx.core.graphics.drawable.IconCompat

/**
 * The pinned home-screen shortcut that HomeResultHandler offers: its fields are filled in one by
 * one, then build() makes the platform ShortcutInfo (API 25+) for ShortcutManager.
 */
class ShortcutBuilder {
    var context: Context? = null
    var id: String = ""
    var icon: IconCompat? = null
    var intents: Array<Intent>? = null
    var label: CharSequence? = null

    fun build(): ShortcutInfo {
        val builder = ShortcutInfo.Builder(context, id)
            .setShortLabel(label!!)
            .setIntents(intents!!)
        icon?.let { builder.setIcon(it.toIcon(context)) }
        return builder.build()
    }
}
