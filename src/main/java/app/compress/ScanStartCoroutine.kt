/*
 * Starts the image compression scan only when storage access is available. On Android R and later,
 * access means all-files management; earlier it means the write storage permission. If access is
 * missing, the code awaits a result from the parent fragment manager. It then calls
 * awaitPermission only if that result is true. Once granted, it sets two ViewFinder fields and
 * starts ScanSetupCoroutine when the fragment is started.
 */
package app.compress

import com.facebook.appevents.ViewFinder
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.util.awaitResult
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionScanFragment
import app.navigation.NavigationHelper

class ScanStartCoroutine(
    private val fragment: ImageCompressionScanFragment,
) {
    suspend fun run() {
        // Without storage access, ask the user first and then request the permission
        val granted = if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                com.facebook.appevents.g_2.m(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
        } || (fragment.requireContext().let { awaitResult(fragment.parentFragmentManager) == true } &&
            fragment.awaitPermission())

        // If access is refused, the scan is skipped and the user goes back to the home screen.
        if (!granted) {
            NavigationHelper.findNavController(fragment)?.canNavigate(R.id.mainFragment)
            return
        }

        ViewFinder.backgroundPopupPending = true
        ViewFinder.homePopupType = 7

        // A null binding returns quietly, after the two ViewFinder fields have already been set.
        val binding = fragment.binding ?: return

        fragment.lifecycleScope.launchWhenStarted {
            ScanSetupCoroutine(binding, fragment).run()
        }
    }
}
