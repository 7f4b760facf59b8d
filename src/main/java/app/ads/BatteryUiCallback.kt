/*
 * Implements one single-argument callback whose behaviour is chosen by the integer kind fixed at
 * construction, casting the captured target and the argument to whatever types that branch
 * expects. Most branches update UI: they apply an animated colour to toolbars or binding roots,
 * show scan progress, format byte sizes into separate value and unit text, and fill the charge
 * report screen from a list of report models. Other branches act as small functional helpers: a
 * regex replacement lookup, collection element rendering, substring by range, string accumulation,
 * a file-size summing visitor and same-group predicates for FileItem, JunkInfo and MediaFile.
 * Side-effect branches return Unit, predicate branches return Boolean, and any kind without its
 * own branch falls through to the large-files handler at the end.
 */
package app.ads

import android.view.View
import com.facebook.appevents.ViewFinder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import app.model.AppEntry
import app.callanix.ui.UsageAdapter
import app.callanix.ui.UsageItem
import app.battery.coroutines.ClickDispatchListener
import app.common.DefaultActions
import app.dialogs.NotificationPermissionDialogFragment
import app.dialogs.StoragePermissionDialogFragment
import app.junk.scan.ChargeReportUiModel
import app.junk.scan.FileItem
import app.junk.scan.MediaFile
import app.junk.scan2.CacheScanner
import app.junk.scan2.JunkInfo
import app.ui.binding.CleanSizeBinding
import app.ui.binding.FragmentScanBinding
import app.ui.binding.AlsaLorScanBinding
import app.ui.binding.ScanSizeBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.WorkerStateHolder
import app.util.formatTwoDigits
import app.util.openWriteSettings
import app.util.playSvga
import app.util.resolveStatus
import app.util.splitDuration
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCompressFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeFragment
import com.alterel.junk.cleaner.dradavo.view.ScanView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Single-argument callback whose behaviour is selected by [kind]; [target] is the captured receiver. */
class BatteryUiCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The no-argument form captures DefaultActions.FALLBACK with kind 13, so invoking it calls
     * that value as a Function0 and ignores the argument.
     */
    constructor() : this(DefaultActions.FALLBACK, 13)

    /**
     * Every branch casts target and p1 unchecked, so pairing a kind with the wrong target or
     * argument type fails with ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            2 -> {
                // Acts as a regex replacement transform: the matched text is looked up in the
                // target map, and the match itself is returned when no entry exists. For example,
                // with the map {"a" to "b"}, a match "a" becomes "b" and a match "c" stays "c".
                val match = p1 as MatchResult
                val value = match.value
                (target as Map<*, *>)[value] as String? ?: value
            }

            4 -> {
                // The storage dialog is dismissed before opening the write-settings screen. An
                // exception from opening settings is printed and swallowed, so the callback still
                // returns Unit.
                val dialog = p1 as StoragePermissionDialogFragment
                dialog.dismissSafely()
                try {
                    (target as StandbyHomeFragment).openWriteSettings()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }

            // Renders one collection element for a joined string. A placeholder is used when the
            // element is the collection itself, so rendering does not recurse into its own
            // toString.
            5 -> if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()

            6 -> {
                val dialog = p1 as StoragePermissionDialogFragment
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(dialog.result)
                Unit
            }

            7 -> {
                val dialog = p1 as NotificationPermissionDialogFragment
                // Dismissal is guarded by isAdded and wrapped in a catch, so a dialog that is
                // already removed, or a state error, does not stop the permission request below.
                try {
                    if (dialog.isAdded) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ViewFinder.skipNextBackground = true
                val activity = target as MainActivity
                ViewFinder.skipNextBackground = true
                AppUtils.requestNotificationPermission(activity)
                AnalyticsLogger.logEvent2("MAIN_NOTI_LK")
                Unit
            }

            8 -> {
                // The animated colour arrives as a Number and is applied to both the toolbar and
                // the content layout so they match. A null binding turns both calls into no-ops.
                val colorCur = (p1 as Number).toInt()
                val fragment = target as BatteryOptFragment
                fragment.binding?.toolbar?.setBackgroundColor(colorCur)
                fragment.binding?.contentLayout?.setBackgroundColor(colorCur)
                Unit
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<ChargeReportUiModel>?
                if (!list.isNullOrEmpty()) {
                    // A null or empty report list leaves the screen untouched. resolveStatus picks
                    // one state from the whole list, while the first element supplies the times
                    // and battery figures shown below.
                    val state = resolveStatus(list)
                    val report = list.first()
                    val fragment = target as ChargeReportFragment
                    // Each handled state shows exactly one of the three containers (secondary,
                    // list, footer), sets its own toolbar and content colour, and starts the
                    // animation view. The rows filled after this block are set whatever the state
                    // is.
                    when (state) {
                        WorkerStateHolder.SECONDARY -> {
                            fragment.binding?.statusSvga?.let { playSvga(it, "charge_report_warn.svga", 0, true) }
                            val binding = fragment.binding
                            if (binding != null) {
                                binding.secondaryContainer.setVisibility(View.GONE)
                                binding.listContainer.setVisibility(View.GONE)
                                binding.footerContainer.setVisibility(View.VISIBLE)
                                binding.toolbar.setBackgroundColor(Color.parseColor("#FFD62D17"))
                                binding.contentLayout.setBackgroundColor(Color.parseColor("#FFD62D17"))
                                // The footer duration runs from cutoffTime to endTime, whereas the
                                // PRIMARY branch measures from startTime. Hours and minutes are
                                // each printed as two digits.
                                val chargeDuration = splitDuration(report.entity.endTime - report.entity.cutoffTime)
                                binding.footerText.text = fragment.getString(2131953112, formatTwoDigits(chargeDuration.hours), formatTwoDigits(chargeDuration.minutes))
                                binding.captionText.setTextColor(Color.parseColor("#FFFFA71A"))
                                val anim = binding.animationView
                                anim.setVisibility(View.VISIBLE)
                                anim.e()
                                binding.summaryText.text = fragment.getString(2131953103)
                            }
                        }
                        WorkerStateHolder.TERTIARY -> {
                            fragment.binding?.statusSvga?.let { playSvga(it, "charge_report_warn.svga", 0, true) }
                            val binding = fragment.binding
                            if (binding != null) {
                                binding.listContainer.setVisibility(View.GONE)
                                binding.footerContainer.setVisibility(View.GONE)
                                binding.secondaryContainer.setVisibility(View.VISIBLE)
                                binding.toolbar.setBackgroundColor(Color.parseColor("#FFD69617"))
                                binding.contentLayout.setBackgroundColor(Color.parseColor("#FFD69617"))
                                // This branch reads the first two reports. The title percentage is
                                // (1 - prevRate / currentRate) * 100, truncated toward zero; for
                                // example, prevRate 30 and currentRate 40 give (1 - 0.75) * 100 =
                                // 25.
                                val current = list[0]
                                val prev = list[1]
                                val currentRate = ChargeReportUiModel.computeChargeRate(current.entity)
                                binding.titleText.text = fragment.getString(2131953118, ((1 - ChargeReportUiModel.computeChargeRate(prev.entity) * 1.0f / currentRate) * 100).toInt().toString())
                                binding.captionText.setTextColor(Color.parseColor("#FFE01D17"))
                                val anim = binding.animationView
                                anim.setVisibility(View.VISIBLE)
                                anim.e()
                                binding.summaryText.text = fragment.getString(2131953103)
                            }
                        }
                        WorkerStateHolder.PRIMARY -> {
                            fragment.binding?.statusSvga?.let { playSvga(it, "charge_report_normal.svga", 0, true) }
                            val binding = fragment.binding
                            if (binding != null) {
                                binding.secondaryContainer.setVisibility(View.GONE)
                                binding.footerContainer.setVisibility(View.GONE)
                                binding.listContainer.setVisibility(View.VISIBLE)
                                binding.toolbar.setBackgroundColor(Color.parseColor("#FF029E50"))
                                binding.contentLayout.setBackgroundColor(Color.parseColor("#FF029E50"))
                                val chargeDuration = splitDuration(report.entity.endTime - report.entity.startTime)
                                binding.valueText.text = fragment.getString(2131953112, formatTwoDigits(chargeDuration.hours), formatTwoDigits(chargeDuration.minutes))
                                // Unlike the other two states, this one hides the caption instead
                                // of recolouring it.
                                binding.captionText.setVisibility(View.GONE)
                                val anim = binding.animationView
                                anim.setVisibility(View.VISIBLE)
                                anim.e()
                                binding.summaryText.text = fragment.getString(2131953103)
                            }
                        }
                    }

                    // The header click listener is given the resolved state and the fragment, so
                    // what a click does follows the state chosen above.
                    fragment.binding?.headerLayout?.setOnClickListener(ClickDispatchListener(0, state, fragment))

                    // The first row repeats the startTime-to-endTime charge duration for every
                    // non-empty list.
                    val chargeDuration = splitDuration(report.entity.endTime - report.entity.startTime)
                    fragment.binding?.firstItem?.contentTv?.text = fragment.getString(2131953112, formatTwoDigits(chargeDuration.hours), formatTwoDigits(chargeDuration.minutes))

                    val entity = report.entity
                    // dischargeMillis and chargeMillis go straight to splitDuration and are shown
                    // as two-digit hours and minutes in the sixth and fifth rows.
                    val dischargeDuration = splitDuration(entity.dischargeMillis)
                    fragment.binding?.sixthItem?.contentTv?.text = fragment.getString(2131953112, formatTwoDigits(dischargeDuration.hours), formatTwoDigits(dischargeDuration.minutes))

                    val chargeDur = splitDuration(entity.chargeMillis)
                    fragment.binding?.fifthItem?.contentTv?.text = fragment.getString(2131953112, formatTwoDigits(chargeDur.hours), formatTwoDigits(chargeDur.minutes))

                    // Only the SECONDARY state is labelled Overcharged in the third row; every
                    // other state shows Normal.
                    val isOvercharged = state == WorkerStateHolder.SECONDARY
                    val itemBinding = fragment.binding
                    if (itemBinding != null) {
                        val statusItem = itemBinding.thirdItem
                        if (isOvercharged) {
                            statusItem.contentTv.setTextColor(Color.parseColor("#FFCD0707"))
                            statusItem.contentTv.text = "Overcharged"
                        } else {
                            statusItem.contentTv.setTextColor(Color.parseColor("#FF1A1A1A"))
                            statusItem.contentTv.text = "Normal"
                        }
                    }

                    // The tracker is refreshed first so that the average reflects its current
                    // discharge rates.
                    app.battery.BatteryTracker.instance.refresh()
                    val batteryLevel = entity.batteryLevel
                    val avgDrain = app.battery.BatteryTracker.instance.dischargeRates.average()
                    // The remaining value is (100 - level) times the average drain, with NaN (as
                    // from an empty rate list) or infinity replaced by 0. For example, level 80
                    // with an average of 60000 gives 20 * 60000 = 1200000 passed to splitDuration.
                    val remaining = splitDuration(((100 - batteryLevel) * (if (avgDrain.isInfinite() || avgDrain.isNaN()) 0.0 else avgDrain)).toLong())
                    fragment.binding?.fourthItem?.contentTv?.text = fragment.getString(2131953112, formatTwoDigits(remaining.hours), formatTwoDigits(remaining.minutes))

                    // The start time is formatted as 24-hour HH:mm using the default locale and
                    // time zone.
                    val startText = SimpleDateFormat("HH:mm").format(Date(entity.startTime))
                    fragment.binding?.seventhItem?.contentTv?.text = startText

                    // The second row shows battery level and cycle count together in one formatted
                    // string.
                    fragment.binding?.secondItem?.contentTv?.text = fragment.getString(2131953115, batteryLevel.toString(), entity.cycleCount.toString())

                    // Once the report has been shown, the state styling above is overridden. The
                    // PRIMARY colour is restored, the header stops being clickable, the animation
                    // is hidden and a different summary string is used.
                    if (fragment.reportShown) {
                        val binding = fragment.binding
                        if (binding != null) {
                            binding.toolbar.setBackgroundColor(Color.parseColor("#FF029E50"))
                            binding.contentLayout.setBackgroundColor(Color.parseColor("#FF029E50"))
                            binding.headerLayout.setClickable(false)
                            binding.animationView.setVisibility(View.GONE)
                            binding.summaryText.text = fragment.getString(2131953104)
                        }
                    }
                }
                Unit
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<AppEntry>?
                var items: List<UsageItem> = ArrayList()
                // Each entry becomes a UsageItem with 0L as its second value, and at most the
                // first 10 are submitted. A null list submits an empty list.
                if (list != null) {
                    items = list.map { UsageItem(it.packageName, 0L) }.toMutableList()
                }
                ((target as CallaNixFragment).adapter.value as UsageAdapter).submitList(items.take(10))
                Unit
            }

            11 -> {
                // Appends each string argument to the captured list in call order, keeping
                // duplicates.
                @Suppress("UNCHECKED_CAST")
                (target as ArrayList<String>).add(p1 as String)
                Unit
            }

            12 -> {
                val progress = (p1 as Number).toInt()
                val view = target as ScanView
                // The label shows progress / 10 using integer division, while the bar gets the raw
                // value. For example, 457 shows 45% on the label, so the bar's scale is ten times
                // the label's.
                view.proTv.setText("${progress / 10}%")
                view.progressBar.setProgress(progress)
                Unit
            }

            // Calls the captured zero-argument function and returns its result, ignoring p1.
            13 -> (target as Function0<*>).invoke()

            14 -> {
                // Kinds 14 and 21 do the same thing: they apply an animated colour to the scan
                // binding's root view.
                val colorCur = (p1 as Number).toInt()
                (target as FragmentScanBinding).root.setBackgroundColor(colorCur)
                Unit
            }

            15 -> {
                val progress = (p1 as Number).toInt()
                // Either the binding or its scanView can be null, in which case the update is
                // dropped. The label uses the same tenths scale as kind 12.
                val binding = (target as ImageCompressionCompressFragment).binding
                if (binding != null) {
                    val scanView = binding.scanView
                    if (scanView != null) {
                        scanView.progressBar.setProgress(progress)
                        scanView.proTv.setText("${progress / 10}%")
                    }
                }
                Unit
            }

            // Returns the target's characters in the inclusive range; for example, "battery" with
            // 0..2 gives "bat".
            16 -> (target as CharSequence).substring(p1 as IntRange)

            20 -> {
                // The numeric argument is converted through Float to Long. formatSize then splits
                // it into a value and a unit, which are written to two separate text views.
                val size = AppUtils.formatSize((p1 as Number).toFloat().toLong())
                val binding = target as ScanSizeBinding
                binding.sizeLayout.sizeValue.text = size.value.toString()
                binding.sizeLayout.sizeUnit.text = size.unit
                Unit
            }

            21 -> {
                val colorCur = (p1 as Number).toInt()
                (target as FragmentScanBinding).root.setBackgroundColor(colorCur)
                Unit
            }

            22 -> {
                // Selects items of the same type as the captured FileItem that are neither title
                // nor bottom rows. The captured item itself passes only if it meets those flags
                // too.
                val it = p1 as FileItem
                (target as FileItem).type == it.type && !it.isTitle && !it.isShowBottom
            }

            23 -> {
                // Kinds 23 and 27 accept any ViewBinding and colour its root view.
                val colorCur = (p1 as Number).toInt()
                (target as androidx.viewbinding.ViewBinding).root.setBackgroundColor(colorCur)
                Unit
            }

            24 -> {
                // Adds the file's length to the captured counter when the file is an .apk, .tmp or
                // .temp file (case-insensitive), or when CacheScanner.isJunkPath accepts its path.
                // Any other file adds 0; for example, a.APK of 2048 bytes adds 2048, and an
                // unmatched notes.txt adds nothing.
                val file = p1 as File
                var size = 0L
                val absolutePath = file.absolutePath
                if (absolutePath.endsWith(".apk", true)) {
                    size = file.length()
                } else if (!absolutePath.endsWith(".tmp", true) && !absolutePath.endsWith(".temp", true)) {
                    if (CacheScanner.isJunkPath(absolutePath)) {
                        size = file.length()
                    }
                } else {
                    size = file.length()
                }
                (target as Ref.LongRef).element += size
                Unit
            }

            25 -> {
                // A same-type predicate for JunkInfo that excludes only title rows.
                val it = p1 as JunkInfo
                (target as JunkInfo).type == it.type && !it.isTitle
            }

            26 -> {
                // Uses the same size formatting as kind 20, written into the clean-size layout
                // instead.
                val size = AppUtils.formatSize((p1 as Number).toFloat().toLong())
                val binding = target as CleanSizeBinding
                binding.sizeLayout.sizeValue.text = size.value.toString()
                binding.sizeLayout.sizeUnit.text = size.unit
                Unit
            }

            27 -> {
                val colorCur = (p1 as Number).toInt()
                (target as androidx.viewbinding.ViewBinding).root.setBackgroundColor(colorCur)
                Unit
            }

            28 -> {
                // Matches media files in the captured file's group that are not header rows.
                val it = p1 as MediaFile
                (target as MediaFile).group == it.group && !it.isHeader
            }

            else -> {
                // Every kind not listed above lands here. A null or empty scan result sets
                // scanStarted on the large-files fragment, while a non-empty list changes nothing.
                val result = p1 as List<*>?
                if (result == null || result.isEmpty()) {
                    (target as LargeFilesScanFragment).scanStarted = true
                }
                Unit
            }
        }
    }
}
