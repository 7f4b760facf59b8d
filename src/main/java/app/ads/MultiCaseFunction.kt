/*
 * Serves as a one-argument callback for many UI screens, with a case number deciding how the
 * argument and the two stored values are used. Most cases cast the argument to a number, string,
 * file or view, then update a binding or fragment with it: they format sizes, set icons, load
 * preview images, navigate, or launch coroutines. Observers and file scanners also use it, to
 * forward a value once or to collect screenshot files. Every case returns Unit, and a mismatch
 * between the case number and the stored types fails with a ClassCastException.
 */
package app.ads

import com.facebook.appevents.AppEventsSettings
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionInfoFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment
import com.alterel.junk.cleaner.dradavo.network.NetworkScanFragment
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import app.ui.binding.AdLoadingBinding
import app.ui.binding.FileListPageBinding
import binding.ImageCompressionInfoBinding
import databinding.ResultBinding
import app.ui.binding.ToolbarSvgaBinding
import app.util.FileTypes
import bindings.ClockGuideBinding
import java.io.File
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.Format
import app.junk.scan.FileItem
import app.junk.scan.JunkScanViewModel
import app.junk.scan.PreviewType
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import livedata.ValueHolder
import app.navigation.NavigationHelper
import notify.ui.NotifyRemoveCoroutine
import photo.picker.PhotoItem
import photo.picker.PhotoSelectorAdapter
import app.util.AppUtils
import app.util.navigateSafely
import app.util.playLottie
import app.util.SizeValue

/**
 * One-argument callback whose behaviour is selected by [caseId];
 * [firstArg] and [secondArg] hold the values that case works on.
 */
class MultiCaseFunction(
    @JvmField val caseId: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The cases are 3 to 17, excluding 7, 9, 10 and 16; any other number, including those, falls
     * to the final branch that expects a Long.
     */
    override fun invoke(it: Any?): Any? {
        when (caseId) {
            3 -> {
                val callback = firstArg as ValueHolder
                // Clearing the pending flag atomically means the observer receives at most one
                // value for each time the flag is set to true.
                if (callback.pending.compareAndSet(true, false)) {
                    (secondArg as Observer<Any?>).onChanged(it)
                }
                return kotlin.Unit
            }
            4 -> {
                // Builds a FileItem from the file's path, name, timestamp, length and the MIME
                // type looked up from its extension.
                val it = it as File
                val mimeType = FileTypes.lookup(it.extension)
                val fileItem = FileItem(
                    it.absolutePath, it.name, it.lastModified(), it.length(), mimeType,
                )
                // Directories are skipped; only regular files that the view model counts as
                // screenshots are added, tagged and summed.
                if (it.isFile()) {
                    val scanViewModel = firstArg as JunkScanViewModel
                    if (scanViewModel.isScreenshot(fileItem)) {
                        // The running total grows by each accepted file's size, so it matches the
                        // sum of items added to the list.
                        scanViewModel.totalSize = scanViewModel.totalSize + fileItem.size
                        fileItem.fileType = PreviewType.SCREENSHOTS
                        (secondArg as MutableList<FileItem>).add(fileItem)
                    }
                }
                return kotlin.Unit
            }
            5 -> {
                // Formats to two decimals with DecimalFormat's default rounding and appends the
                // suffix string, so 3.456 with suffix "MB" shows as "3.46MB".
                val floatValue = (it as Number).toFloat()
                val format: Format = DecimalFormat("0.00")
                val binding = firstArg as ToolbarSvgaBinding
                binding.valueText.setText(format.format(floatValue) + (secondArg as String))
                return kotlin.Unit
            }
            // Marks the sheet as shown, loads the image path into the preview without a
            // transition, then shows the preview layout with a zoom-in animation.
            6 -> {
                val it = it as String
                val imageCompressionInfoFragment = firstArg as ImageCompressionInfoFragment
                imageCompressionInfoFragment.sheetShown = true
                val requestBuilder = ((imageCompressionInfoFragment.requestManager.value as RequestManager).asDrawable().dontAnimate()
                    as RequestBuilder<*>).load(it)
                val imageBinding = secondArg as ImageCompressionInfoBinding
                requestBuilder.into(imageBinding.previewImage as ImageView)
                val relativeLayout = imageBinding.previewLayout as RelativeLayout
                relativeLayout.visibility = View.VISIBLE
                App.instance
                relativeLayout.startAnimation(AnimationUtils.loadAnimation(AppEventsSettings.appContext, R.anim.preview_zoom_in))
                return kotlin.Unit
            }
            8 -> {
                // The argument is a position inside the photo group's list; the path at that
                // position goes to the adapter's toggle listener.
                val it = (it as Number).toInt()
                val callback = (firstArg as PhotoSelectorAdapter).toggleListener
                // With no listener set, the click is ignored.
                if (callback != null) {
                    callback.invoke((secondArg as PhotoItem).list.get(it).data.path)
                }
                return kotlin.Unit
            }
            11 -> {
                val intValue = (it as Number).toInt()
                val selectIcon = (firstArg as FileListPageBinding).viewLazy as ImageView
                // Values 1 and 2 each select their own icon; any other value keeps this default.
                var intValue2 = 2131233570
                when (intValue) {
                    1 -> {
                        intValue2 = 2131233370
                    }
                    2 -> {
                        intValue2 = 2131233368
                    }
                }
                selectIcon.setImageResource(intValue2)
                (secondArg as FCAudioFragment).run {
                    // After the icon changes, the fragment refreshes its selection against the
                    // adapter's current list.
                    updateSelection(adapter.currentList)
                }
                return kotlin.Unit
            }
            12 -> {
                // FLOOR rounding truncates instead of rounding up, so 3.456 shows as "3.45"
                // followed by the unit.
                val floatValue2 = (it as Number).toFloat()
                val decimalFormat = DecimalFormat("0.00")
                decimalFormat.roundingMode = RoundingMode.FLOOR
                val binding2 = firstArg as AdLoadingBinding
                binding2.sizeText.setText(decimalFormat.format(floatValue2) + (secondArg as SizeValue).unit)
                return kotlin.Unit
            }
            // Same display as case 5 but written to the loading binding's size text with default
            // rounding.
            13 -> {
                val floatValue3 = (it as Number).toFloat()
                val format3: Format = DecimalFormat("0.00")
                (firstArg as AdLoadingBinding).sizeText.setText(format3.format(floatValue3) + (secondArg as String))
                return kotlin.Unit
            }
            14 -> {
                val intValue3 = (it as Number).toInt()
                ((firstArg as ClockGuideBinding).progressText as TextView).setText(Integer.toString(intValue3))
                // Only a progress of exactly 100 triggers navigation; if no nav controller is
                // found, nothing happens.
                if (intValue3 == 100) {
                    NavigationHelper.findNavController(secondArg as NetworkScanFragment)?.run {
                        navigateSafely(R.id.networkScanResultStageFragment)
                    }
                }
                return kotlin.Unit
            }
            // Removal of the clicked view from the list runs as a coroutine tied to the notify
            // fragment's lifecycle, so it stops if that lifecycle ends.
            15 -> {
                it as View
                val notifyFragment = firstArg as NotifyFragment
                notifyFragment.lifecycleScope.launch(
                    block = NotifyRemoveCoroutine(secondArg as RecyclerView, it, notifyFragment, null)
                )
                return kotlin.Unit
            }
            17 -> {
                val intValue4 = (it as Number).toInt()
                val resultBinding = firstArg as ResultBinding
                // The count is inserted into a formatted string resource as text.
                resultBinding.autoCleanText.setText((secondArg as ResultFragment).getString(2131953906, intValue4.toString()))
                return kotlin.Unit
            }
            else -> {
                // Treats the argument as the selected size in bytes, and any size above zero
                // enables the delete and select-all buttons.
                val fileSize = (it as Long)
                val booleanValue = fileSize.toLong() > 0
                val similarInfoFragment = (firstArg as SimilarInfoFragment)
                val binding3 = similarInfoFragment.binding
                // If the fragment's binding is already gone, nothing is updated.
                if (binding3 != null) {
                    binding3.deleteButton.isEnabled = booleanValue
                    binding3.selectAllButton.isEnabled = booleanValue
                    val flag = booleanValue
                    val textView = binding3.cleanText
                    val lottieAnimationView = binding3.cleanAnimation
                    // A nonzero selection plays the button animation and appends the formatted
                    // size to the clean label; zero stops and hides the animation and shows the
                    // bare label.
                    if (booleanValue) {
                        lottieAnimationView.visibility = View.VISIBLE
                        lottieAnimationView.playLottie("home_btn_bg.json", -1)
                        val string = similarInfoFragment.getString(2131953452)
                        textView.setText(string + " " + AppUtils.formatSize(fileSize).getFullText())
                    } else {
                        lottieAnimationView.cancelAnimation()
                        lottieAnimationView.visibility = View.GONE
                        textView.setText(similarInfoFragment.getString(2131953452))
                    }
                    // Shows the selected size over the fragment's size text, using a formatted
                    // zero when nothing is selected.
                    binding3.selectedSizeText.setText(
                        if (flag) {
                            AppUtils.formatSize(fileSize).toString() + "/" + similarInfoFragment.sizeText
                        } else {
                            AppUtils.formatSize(0L).toString() + "/" + similarInfoFragment.sizeText
                        },
                    )
                    // Compares the selection with the Long in secondArg by value; a null secondArg
                    // never matches.
                    val booleanValue2 = fileSize == (secondArg as Long?)
                    val imageView = binding3.selectAllIcon
                    // Equality is checked first, so with both sizes 0 the first icon is chosen
                    // even though nothing is selected; otherwise a positive size picks the second
                    // icon and zero picks the third.
                    if (booleanValue2) {
                        imageView.setImageResource(2131233368)
                    } else if (booleanValue) {
                        imageView.setImageResource(2131233370)
                    } else {
                        imageView.setImageResource(2131233570)
                    }
                }
                return kotlin.Unit
            }
        }
    }
}
