/*
 * Reads the selected byte total from scanViewModel.timeStamp and, over 4000 ms, plays the SVGA and
 * color animations while counting the shown size down to zero. It also starts
 * SelectedItemsCollector on the clean view model's IO scope. It then launches
 * CleanLottieAnimationJob on the lifecycle scope.
 */
package app.dradavo.similar

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ui.ActionLambda
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import app.home2.HomeFragmentLambda
import com.opensource.svgaplayer.SVGAParser
import app.junk.scan2.VideoLoadCallback
import app.ui.binding.AdLoadingBinding
import app.util.AppUtils
import app.util.runFloatAnimation
import app.util.startColorAnimation
import app.junk.scan.JunkScanViewModel
import app.viewmodel.CleanViewModel
import app.notification.scan.SelectedItemsCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Plays the storage clean animation, animates the selected size down to zero
 * and navigates on after four seconds. With nothing selected it navigates at once.
 */
suspend fun loadStorageSizeCoroutine(fragment: SimilarCleanFragment, binding: AdLoadingBinding) {
    val scanVm = fragment.scanViewModel
    val totalSize = scanVm.timeStamp
    // A total of zero or less skips the animations and the collector.
    if (totalSize <= 0L) {
        fragment.lifecycleScope.launch { CleanLottieAnimationJob(fragment).run() }
        return
    }

    val currentBinding = fragment.binding
    if (currentBinding != null) {
        // Show svgaView
        currentBinding.svgaView.visibility = View.VISIBLE
        val svgaImageView = fragment.binding?.svgaView
        if (svgaImageView != null) {
            // The lazy value is cast to SVGAParser, and a value of any other type throws
            // ClassCastException here.
            val loader = App.permissionGuideLazy.value
            (loader as SVGAParser).decodeFromAssets("storage_clean.svga", VideoLoadCallback(svgaImageView, 0, 1))
        }

        fragment.startColorAnimation(4000L) { ActionLambda(currentBinding, 15).invoke(it) }
    }

    // SelectedItemsCollector coroutine
    val cleanVm = fragment.cleanViewModel
    cleanVm.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
        SelectedItemsCollector(cleanVm).run()
    }

    // Float animation
    try {
        // formatSize splits bytes into size and unit; with FLOOR at two decimals, 1.239 shows as
        // 1.23, never rounded up.
        val formatted = AppUtils.formatSize(totalSize)
        val unit = formatted.unit
        val df = DecimalFormat("0.00")
        df.roundingMode = RoundingMode.FLOOR

        runFloatAnimation(fragment, formatted.size, 0.0f, 4000L) { HomeFragmentLambda(binding, df, unit, 5).invoke(it) }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Delay 4000L then navigate
    delay(4000L)
    fragment.lifecycleScope.launch { CleanLottieAnimationJob(fragment).run() }
}
