/*
 * Checks storage access and moves from the guide screen to home when access is already held or
 * newly granted, otherwise to the rationale screen.
 */
package app.compress

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import app.navigation.NavigationHelper
import app.util.awaitResult
import app.util.canNavigate
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionGuideFragment
import androidx.core.content.ContextCompat

suspend fun requestStoragePermission(fragment: ImageCompressionGuideFragment) {
  val granted =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
      } else {
        ContextCompat.checkSelfPermission(
            com.facebook.appevents.g_2.m(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
      }
  if (granted) {
    NavigationHelper.findNavController(fragment)?.navigateSafely(R.id.action_shrink_guide_to_home)
    return
  }
  fragment.requireContext()
  val activity = fragment.parentFragmentManager
  // Only a true result counts as acceptance, so false or null falls through to the rationale;
  // requestStorageAccess runs only after acceptance because && short-circuits.
  val accepted = awaitResult(activity) == true
  if (accepted && fragment.requestStorageAccess()) {
    NavigationHelper.findNavController(fragment)?.navigateSafely(R.id.action_shrink_guide_to_home)
  } else {
    NavigationHelper.findNavController(fragment)?.canNavigate(R.id.action_shrink_guide_to_storage_rationale)
  }
}
