package app.ui

import android.content.res.Resources

/**
 * Layout choice for the custom notification views. When the user has enlarged the system font,
 * the big custom views no longer fit a collapsed notification, so the small views are used.
 */
object DialogHelper {

    @JvmStatic
    fun isCompactLayoutRequired(): Boolean = Resources.getSystem().configuration.fontScale > 1.0f
}
