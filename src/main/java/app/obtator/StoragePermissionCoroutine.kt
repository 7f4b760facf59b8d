/*
 * Checks storage access before scanning: all-files access on Android 11 and later,
 * WRITE_EXTERNAL_STORAGE on earlier versions. With access, the scan starts at once. Without it,
 * the code awaits a result through parentFragmentManager and then awaitPermission, starting the
 * scan only if both succeed and otherwise returning to the main fragment.
 */
package app.obtator

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.navigation.NavigationHelper
import app.util.awaitResult
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment

internal suspend fun ObtaTorScanFragment.requestStoragePermission() {
    val hasAccess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        ContextCompat.checkSelfPermission(
            com.facebook.appevents.g_2.m(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
    if (hasAccess) {
        ObtaTorScanFragment.startScan(this)
        return
    }
    requireContext()
    val granted = awaitResult(parentFragmentManager)
    // A null result from awaitResult short-circuits, so awaitPermission is never called in that
    // case.
    if (granted != null && awaitPermission()) {
        ObtaTorScanFragment.startScan(this)
    } else {
        NavigationHelper.findNavController(this@requestStoragePermission)?.canNavigate(R.id.mainFragment)
    }
}
