package com.facebook.appevents

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

/**
 * The app's process-wide flags, with the view lookup that the hand-written bindings use and the
 * toast helper. The flags live only as long as the process.
 */
object ViewFinder {
    /** Set when a scan starts; a move to the background then posts the home popup. */
    @JvmField var backgroundPopupPending = false
    /** Set before the user is sent to another app or settings screen, so that return is not treated as a new visit. */
    @JvmField var skipNextBackground = false
    @JvmField var suppressHomePopup = false
    @JvmField var isPermissionGuidePending = false
    /** Which permission the user was sent to grant: 1 storage, 2 notifications, 3 usage access, 4 notification listener. */
    @JvmField var pendingPermissionType = 0
    /** Which home popup a move to the background posts (1 to 7, 0 for none). */
    @JvmField var homePopupType = 0
    /** Files found by the last storage scan; the "SC" home popup shows it. */
    @JvmField var foundFilesCount = 0
    @JvmField var adsInitRequested = false
    @JvmField var adsInitCompleted = false
    @JvmField var adClicked = false
    /** Set when the deep-clean scan page opens. */
    @JvmField var deepCleanVisited = false
    /** A full-screen ad was already shown in the current flow. */
    @JvmField var fullScreenAdShown = false
    @JvmField var consentObtained = false
    @JvmField var isGuideVariant = false
    @JvmField var isTrackingEnabled = false

    /** The child of [rootView] (or [rootView] itself) with the given id, or null. */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
