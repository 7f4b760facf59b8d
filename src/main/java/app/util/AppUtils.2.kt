package app.util

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.dialogs.StoragePermissionDialogFragment
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.ChargeReportUiModel
import app.battery.TaggedDelegate
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestBuilder
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeFragment
import com.alterel.junk.cleaner.dradavo.utils.ColorAnim
import com.alterel.junk.cleaner.dradavo.utils.FloatAnim
import com.alterel.junk.cleaner.dradavo.utils.IntAnim
import com.opensource.svgaplayer.SVGAImageView
import H.h_2
import U7.n_2
import java.io.File
import java.text.DecimalFormat
import java.util.Locale

// Created on first access by SharedValueInitializer.
val sharedLazyValue = lazy(SharedValueInitializer.VALUE)

/**
 * Sums file lengths recursively. A null receiver or an unlistable directory gives 0. An exception
 * is logged, and the total reached so far is returned.
 */
fun File?.sumDirectorySize(): Long {
    if (this == null) return 0
    var totalSize: Long = 0
    try {
        val files = this.listFiles()
        if (files != null) {
            val size = files.size
            for (i in 0 until size) {
                val fileDir = files[i]
                if (fileDir == null || !fileDir.exists()) {
                    totalSize = 0
                } else {
                    totalSize += if (fileDir.isFile) fileDir.length() else fileDir.sumDirectorySize()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return totalSize
}

fun ImageView.clipParentToRadius(radius: Float) {
    val clipPath = this
    if (clipPath.parent != null && clipPath.parent is View) {
        val parent = clipPath.parent as View
        // A radius of 0 falls back to 10 dp. The dp value is converted to pixels and truncated to
        // Int.
        val finalRadius = if (radius == 0f) dpToPx(clipPath.context, 10f) else dpToPx(clipPath.context, radius)
        // Posting defers the clipping until the parent's handler runs it, instead of doing it
        // during this call.
        parent.post(PreviewViewController(clipPath, finalRadius.toInt(), parent, 1))
    }
}

/**
 * Throws on an empty list. SECONDARY is returned when the first entry is at level 100 or above,
 * has both timestamps set, and spans at least 1,800,000 ms (30 minutes). Otherwise TERTIARY is
 * returned when a second entry exists with a lower charge rate. Anything else gives PRIMARY.
 */
fun resolveStatus(statuses: List<ChargeReportUiModel>): WorkerStateHolder = when {
    statuses.isEmpty() -> throw IllegalStateException("Array length is greater than one")
    else -> {
        val firstStatus = statuses.first().entity
        val secondStatus = if (statuses.size >= 2) statuses[1] else null
        when {
            firstStatus.level >= 100 &&
                    firstStatus.startTime != 0L &&
                    firstStatus.endTime != 0L &&
                    firstStatus.endTime - firstStatus.startTime >= 1800000 -> WorkerStateHolder.SECONDARY

            // The size check runs first, so secondStatus is non-null when the !! below is reached.
            statuses.size >= 2 &&
                    ChargeReportUiModel.computeChargeRate(firstStatus) > ChargeReportUiModel.computeChargeRate(
                secondStatus!!.entity
            ) -> WorkerStateHolder.TERTIARY
            else -> WorkerStateHolder.PRIMARY
        }
    }
}

/**
 * Any lookup failure, such as a package that is not installed, is logged and replaced with the
 * platform default app icon.
 */
fun getAppIcon(packageName: String) = try {
    App.context.packageManager.getApplicationIcon(
        App.context.packageManager.getApplicationInfo(
            packageName,
            0
        )
    )
} catch (e: Exception) {
    e.printStackTrace()
    h_2.getDrawable(App.context, android.R.drawable.sym_def_app_icon)
}

/**
 * Resolves the string in the app's chosen language. An empty language tag falls back to the device
 * default locale.
 */
fun getLocalizedString(@StringRes resId: Int, context: Context): String {
    val locale =
        Locale.forLanguageTag(App.prefs.language.toString())
    // The configuration is copied so the context's own configuration is left unchanged.
    val configuration = Configuration(context.resources.configuration)
    if (locale.language.isEmpty()) configuration.setLocale(Locale.getDefault()) else configuration.setLocale(
        locale
    )
    return context.createConfigurationContext(configuration).resources.getString(resId)
}

fun getLocalizedFormattedString(context: Context, resId: Int, str: String): String {
    val locale =
        Locale.forLanguageTag(App.prefs.language.toString())
    val configuration = Configuration(context.resources.configuration)
    if (locale.language.isEmpty()) configuration.setLocale(Locale.getDefault()) else configuration.setLocale(
        locale
    )
    return context.createConfigurationContext(configuration).resources.getString(resId, str)
}

/**
 * A plain file returns its own length. A null receiver, a missing file and an unlistable directory
 * all give 0.
 */
fun File?.computeFileSize(): Long {
    var sum: Long = 0
    this?.let {
        if (it.exists()) {
            if (it.isFile) {
                return it.length()
            }
            val listFiles = it.listFiles()
            listFiles?.let { fileList ->
                for (file in fileList) {
                    sum += file!!.computeFileSize()
                }
                return sum
            }
            return sum
        }
        return sum
    }
    return sum
}

/**
 * Pads to at least two digits: 5 becomes "05", and 123 stays "123".
 */
fun Long.formatTwoDigits(): String = DecimalFormat("00").format(this)

/**
 * Splits milliseconds into whole hours, minutes and seconds and drops the remainder. For example,
 * 3,725,400 ms gives 1 h 2 min 5 s. Hours are not capped at 24.
 */
fun Long.splitDuration(): BatteryTimeSpec {
    val secs = this / 1000
    val hours = secs / 3600
    val minutes = (secs % 3600) / 60
    val seconds = (secs % 3600) % 60
    return BatteryTimeSpec(seconds, minutes, hours)
}

fun createIntAnimator(
    lifecycleOwner: LifecycleOwner,
    startValue: Int,
    endValue: Int,
    duration: Long,
    autoStart: Boolean = false,
    interpolator: BaseInterpolator = LinearInterpolator(),
    onUpdate: (Any?) -> Unit
): ValueAnimator {
    val intAnimationUtil = IntAnim(startValue, endValue, duration, interpolator, onUpdate)
    lifecycleOwner.lifecycle.a(intAnimationUtil)
    val animator = intAnimationUtil.animator
    if (autoStart) {
        animator.start()
    }
    return animator
}

/**
 * Always starts at once with linear timing. onUpdate receives each animated value as a Float.
 */
fun runFloatAnimation(
    lifecycleOwner: LifecycleOwner,
    startValue: Float,
    endValue: Float,
    duration: Long,
    onUpdate: (Any?) -> Unit
) {
    val interpolator = LinearInterpolator()
    val floatAnimationUtil = FloatAnim(startValue, endValue)
    lifecycleOwner.lifecycle.a(floatAnimationUtil)
    val animator = floatAnimationUtil.animator
    animator.duration = duration
    animator.interpolator = interpolator
    animator.addUpdateListener { animation ->
        onUpdate(animation.animatedValue as Float)
    }
    animator.start()
}


const val BLUE_COLOR = "#0075FF"

const val YELLOW_COLOR = "#FFC700"

const val ORANGE_COLOR = "#FF7A00"

fun LifecycleOwner.startColorAnimation(duration: Long, onUpdate: (Any?) -> Unit) {
    // Three colour stops: #FF3D00, then the yellow, then the blue. They are written as literals
    // rather than with the constants above.
    val animColor =
        ColorAnim(
            Color.parseColor("#FF3D00"),
            Color.parseColor("#FFC700"),
            Color.parseColor("#0075FF")
        )
    lifecycle.a(animColor)
    animColor.startAnimation(duration, AccelerateDecelerateInterpolator(), onUpdate)
}

fun AllFilesAccessFragment.startBlueYellowAnim(onUpdate: (Any?) -> Unit) {
    val animColor = ColorAnim(Color.parseColor(BLUE_COLOR), Color.parseColor(YELLOW_COLOR))
    this.lifecycle.a(animColor)
    animColor.startAnimation(1200L, AccelerateDecelerateInterpolator(), onUpdate)
}

fun AllFilesAccessFragment.startYellowOrangeAnim(onUpdate: (Any?) -> Unit) {
    val animColor =
        ColorAnim(Color.parseColor(YELLOW_COLOR), Color.parseColor(ORANGE_COLOR))
    this.lifecycle.a(animColor)
    animColor.startAnimation(1200L, AccelerateDecelerateInterpolator(), onUpdate)
}

fun <TranscodeType> RequestBuilder<TranscodeType>.loadPackageIcon(packageName: String): RequestBuilder<TranscodeType> {
    return this.load("package:$packageName")
}

/**
 * Navigation failures, such as a destination the graph cannot reach from here, are logged and
 * ignored.
 */
fun NavController.navigateSafely(@IdRes destination: Int, bundle: Bundle? = null) {
    try {
        this.navigate(destination, bundle, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun LottieAnimationView.playLottie(url: String, count: Int) {
    this.setAnimation(url)
    if (count == -1) {
        this.repeatCount = count
    }
    this.e()
}

fun SVGAImageView.playSvga(url: String, loopCount: Int, clearAfterStop: Boolean) {
    loops = loopCount
    clearsAfterStop = clearAfterStop
    n_2.f(App.svgaCache, url, TaggedDelegate(this, 2))

}

/**
 * Pops the back stack down to destination, keeping destination itself. The result is true only if
 * something was popped. An exception is logged and gives false.
 */
fun NavController.canNavigate(@IdRes destination: Int): Boolean = try {
    popBackStack(destination, false)
} catch (e: Exception) {
    e.printStackTrace()
    false
}

fun StandbyHomeFragment.openWriteSettings() {
    try {
        // Request code 1002 identifies this result when it comes back to the fragment.
        startActivityForResult(
            Intent("android.settings.action.MANAGE_WRITE_SETTINGS").setData(
                Uri.parse(
                    "package:" + (context?.packageName ?: "")
                )
            ), 1002
        )
    } catch (e: Exception) {
        // If no activity handles this settings action, the exception is logged and nothing is
        // shown.
        e.printStackTrace()
    }
}

fun AllFilesAccessFragment.showBottomSheet(onDismiss: (Any?) -> Unit) {
    StoragePermissionDialogFragment().apply {
        onGranted = AppOpenManager.noOp
        onDismissed = onDismiss
        showSafely(this@showBottomSheet.parentFragmentManager)
    }
}

/**
 * Upper-cases the first character of each space-separated word and appends a space after every
 * word. For example, "ab cd" becomes "Ab Cd " with a trailing space. Empty input returns "".
 */
fun capitalizeWords(input: String): String {
    if (input.length > 0) {
        val words = input.split(" ")
        val totalWords = words.size
        val capitalized = StringBuffer()
        var index = 0
        while (index < totalWords) {
            val word = words[index]
            capitalized.append(Character.toUpperCase(word[0]))
            capitalized.append(word.substring(1))
            capitalized.append(" ")
            index++
        }
        return capitalized.toString()
    }
    return ""
}
