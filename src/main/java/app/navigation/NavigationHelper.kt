/*
 * Gathers static helpers that screens call with their own Fragment: finding and checking its
 * NavController, checking and asking for storage access, and showing an interstitial. Storage
 * access splits on API 30: from there on the all-files grant comes from a system settings page,
 * and below it the runtime permission dialog is used with STORAGE_REQUEST_CODE, whose answer comes
 * back to the fragment. Fragments passed to register are held in a weak map, so an entry
 * disappears once its fragment is collected.
 */
package app.navigation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.appopen.InterstitialManager
import app.util.canNavigate

/**
 * Navigation, storage-permission and interstitial helpers the screens share.
 */
object NavigationHelper {

    /**
     * Weak keys keep no fragment alive; the Boolean value is never read, because only whether a
     * key is present matters.
     */
    private val registered = java.util.WeakHashMap<Fragment, Boolean>()

    /** Whether [register] has already been called for this fragment. */
    @JvmStatic
    fun isRegistered(fragment: Fragment): Boolean = registered.containsKey(fragment)

    @JvmStatic
    fun register(fragment: Fragment) {
        registered[fragment] = true
    }

    /** The fragment's NavController, or null when it is not hosted by a NavHostFragment. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController? = try {
        // The library lookup throws IllegalStateException when no NavController is found, and that
        // case becomes null so callers can test for it.
        NavHostFragment.findNavController(fragment)
    } catch (e: IllegalStateException) {
        null
    }

    /**
     * A null controller and a false answer both give false; comparing with true turns the nullable
     * result into a plain Boolean.
     */
    @JvmStatic
    fun canNavigate(navController: NavController?, destination: Int): Boolean =
        navController?.canNavigate(destination) == true

    /** All-files access (API 30+), or the legacy storage permission below that. */
    @JvmStatic
    fun hasAllFilesAccess(fragment: Fragment): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else hasStorageAccess(fragment)

    /** Opens the system page where the user grants all-files access to this app. */
    @JvmStatic
    fun requestAllFilesAccess(fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val context = fragment.requireContext()
            // The package URI opens the page for this app alone; if starting it throws, the catch
            // opens the general all-files list instead.
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                .setData(Uri.parse("package:" + context.packageName))
            try {
                fragment.startActivity(intent)
            } catch (e: Exception) {
                fragment.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            }
        } else {
            requestStorageAccess(fragment)
        }
    }

    @JvmStatic
    fun hasStorageAccess(fragment: Fragment): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestStorageAccess(fragment: Fragment) {
        // Read and write are asked for together, and the answer reaches the fragment's
        // onRequestPermissionsResult with STORAGE_REQUEST_CODE.
        @Suppress("DEPRECATION")
        fragment.requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            STORAGE_REQUEST_CODE
        )
    }

    const val STORAGE_REQUEST_CODE = 1001

    /** Whether an interstitial is loaded and fresh enough to show. */
    @JvmStatic
    fun hasCachedAd(fragment: Fragment): Boolean = InterstitialManager.isInterstitialReady()

    @JvmStatic
    fun showInterstitial(
        fragment: Fragment,
        onShowFail: () -> Unit,
        onDismissed: () -> Unit,
        default: () -> Any?,
    ) {
        val activity = fragment.activity
        // A detached fragment has no activity, so the failure callback runs at once and no ad is
        // attempted.
        if (activity == null) {
            onShowFail()
            return
        }
        InterstitialManager.showInterstitial(activity, onShowFail, onDismissed) { default() }
    }
}
