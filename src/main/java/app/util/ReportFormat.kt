package app.util

import com.opensource.svgaplayer.SVGAImageView

// The function forms the charge report (BatteryUiCallback kind 9) calls; the extensions in
// AppUtils.kt do the work.

fun splitDuration(millis: Long): BatteryTimeSpec = millis.splitDuration()

fun formatTwoDigits(value: Long): String = value.formatTwoDigits()

fun playSvga(view: SVGAImageView, url: String, loopCount: Int, clearAfterStop: Boolean) =
    view.playSvga(url, loopCount, clearAfterStop)
