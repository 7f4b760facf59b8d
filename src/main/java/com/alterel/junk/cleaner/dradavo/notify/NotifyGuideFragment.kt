package com.alterel.junk.cleaner.dradavo.notify

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialogs.PermissionDialogFragment
import app.ads.DispatchingLambda
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.DeferredFragmentAction
import app.largefiles.BackPressCallback
import app.navigation.NavigationHelper
import app.notification.NotifyGuideClickListener
import app.util.AnalyticsLogger
import app.util.isNotificationListenerEnabled
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.ViewFinder
import helper.DialogHelper

/**
 * Introduction of the notification cleaner, shown while notification access (the listener) is not
 * granted. The button sends the user to the listener settings; after a return without the grant the
 * next tap first explains it in guidePopup. Once granted, the collected list opens.
 */
class NotifyGuideFragment : AllFilesAccessFragment() {
    /** Opened from a posted notification (its arguments carry "from"). */
    val fromPost: Boolean get() = arguments?.containsKey("from") == true
    /** The user was sent to the settings and came back without granting. */
    var permissionPending = false
    private var requested = false
    var guidePopup: PermissionDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notify_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2(if (fromPost) "NC_PERM_PAGE_POP" else "NC_GUIDE_PAGE")
        guidePopup = PermissionDialogFragment().apply { onResult = DispatchingLambda(this@NotifyGuideFragment, 18) }
        view.findViewById<AppToolbar>(R.id.toolbar)!!.backBtn.setOnClickListener(NotifyGuideClickListener(if (fromPost) 2 else 1, this))
        view.findViewById<TextView>(R.id.btnAllow)!!.setOnClickListener(NotifyGuideClickListener(3, this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 6))
    }

    override fun onResume() {
        super.onResume()
        val context = context ?: return
        if (isNotificationListenerEnabled(context)) {
            if (requested) AnalyticsLogger.logEvent2("NC_PERM_SUC")
            NavigationHelper.findNavController(this)?.navigateSafely(R.id.action_notifyGuide_to_center)
        } else if (requested) {
            permissionPending = true
        }
    }

    /** Opens the notification-access settings with the guide overlay over them. */
    fun requestNotificationAccess() {
        try {
            ViewFinder.skipNextBackground = true
            startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            requested = true
            ViewFinder.pendingPermissionType = 4
            Handler(Looper.getMainLooper()).postDelayed(DeferredFragmentAction(this, 0), 600L)
            DialogHelper.returnWhenGranted(10055, MainActivity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
