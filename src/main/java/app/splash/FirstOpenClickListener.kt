package app.splash

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.alterel.junk.cleaner.dradavo.splash.FirstOpenActivity
import com.facebook.appevents.ViewFinder

/**
 * Buttons of the storage-permission guide: 0 ("no") goes on to the main screen, 1 ("allow") asks
 * for storage access. From Android 11 that is the all-files access settings page; the return to
 * the app is then routed by App.onAppForeground (isPermissionGuidePending). Below it the runtime
 * permission is requested with code 1001, answered in onRequestPermissionsResult.
 */
class FirstOpenClickListener(private val activity: FirstOpenActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.navigateToMain()
                activity.finish()
            }
            else -> {
                ViewFinder.skipNextBackground = true
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewFinder.isPermissionGuidePending = true
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = Uri.parse("package:" + activity.packageName)
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        activity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                    }
                    activity.finish()
                } else {
                    activity.requestPermissions(
                        arrayOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ),
                        1001
                    )
                }
            }
        }
    }
}
