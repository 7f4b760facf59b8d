/*
 * Posts a reminder notification on channel_id_2008 after a short delay, advancing a stored load
 * type on each call to pick what to show. schedule() proceeds only when getUsageAccessState
 * returns 1. It caps shows at four per day using a counter and a timestamp held on g_2.o(). Type 1
 * is handed to NotificationHelper.showStorageNotification. Type 2 and types 3 to 7 fill two
 * RemoteViews and build the notification here, after which the counter and timestamp are stored.
 */
package app.notification

import com.facebook.appevents.g_2
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import helper.DialogHelper
import app.util.AnalyticsLogger
import app.util.getUsageAccessState
import app.util.PlatformHelper
import app.util.getLocalizedString
import com.facebook.appevents.AppEventsSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

object HomePopupScheduler {
    suspend fun schedule() {
        // The delay runs on the caller's dispatcher. Everything after it runs on Dispatchers.Main,
        // so the stored fields are read and written on the main thread.
        delay(3000L)
        withContext(Dispatchers.Main) {
            // For any other state nothing is read or changed and no popup appears.
            if (getUsageAccessState(AppEventsSettings.appContext) == 1) {
                // Local copy of the daily counter. It can be reset below without touching the
                // stored value until the end of the call.
                var needShowTimes = g_2.o().needShowLoadTimes
                val needShowTime: Long = g_2.o().needShowLoadTime
                var isSameDay = false
                // The daily counter only applies to the day it was last updated
                if (needShowTimes >= 4) {
                    // Only a counter at the cap needs the date check; below 4 the popup proceeds
                    // whatever the date.
                    val currentTime = System.currentTimeMillis()
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val zoneId = ZoneId.systemDefault()
                            val lastShowTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(needShowTime), zoneId)
                            val currentDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(currentTime), zoneId)
                            // Compares calendar dates in the device time zone, so 23:59 and 00:01
                            // local time count as different days.
                            isSameDay = (lastShowTime.year == currentDateTime.year) &&
                                    (lastShowTime.monthValue == currentDateTime.monthValue) &&
                                    (lastShowTime.dayOfMonth == currentDateTime.dayOfMonth)
                        } else {
                            // Before Android O the day index is epoch millis divided by
                            // 86,400,000, which splits days at UTC midnight. For example,
                            // 90,000,000 gives day 1 and 180,000,000 gives day 2, so the counter
                            // resets.
                            val lastShowDay = needShowTime / (24 * 60 * 60 * 1000)
                            val currentDay = currentTime / (24 * 60 * 60 * 1000)
                            isSameDay = lastShowDay == currentDay
                        }
                        if (!isSameDay) {
                            needShowTimes = 0
                        }
                    } catch (e: Exception) {
                        // If the time-zone conversion throws, the same UTC day index decides the
                        // reset.
                        val lastShowDay = needShowTime / (24 * 60 * 60 * 1000)
                        val currentDay = currentTime / (24 * 60 * 60 * 1000)
                        if (lastShowDay != currentDay) {
                            needShowTimes = 0
                        }
                    }
                }
                // Worked case: a stored counter of 4 from yesterday resets locally to 0 and
                // passes. A counter of 4 from today returns here, before the load type changes.
                if (needShowTimes >= 4) return@withContext
                    val context = g_2.m()
                    // The stored load type advances before anything is shown, and this method
                    // never resets it. After 7, every later call reaches the fallback branches and
                    // stops at the headline check.
                    val currentLoadType = g_2.o().needShowLoadType + 1
                    g_2.o().needShowLoadType = currentLoadType

                    // Logged for every call past the cap, including calls that later return
                    // without posting.
                    AnalyticsLogger.logEvent2("NOTI_NOOPEN_POP")

                    // Type 1 is delegated and returns early. It adds one to the stored counter
                    // rather than the local copy, and the update at the end of the method is not
                    // reached.
                    if (currentLoadType == 1) {
                        val count = g_2.o().needShowLoadTimes + 1
                        g_2.o().needShowLoadTimes = count
                        g_2.o().needShowLoadTime = System.currentTimeMillis()
                        AnalyticsLogger.logEvent2("NOTI_NOOPEN_JUNK_POP")
                        NotificationHelper.showStorageNotification(2008)
                        return@withContext
                    }

                    val smallView: RemoteViews
                    val bigView: RemoteViews
                    // Type 2 gets its own layout pair; every other type shares the second pair.
                    if (currentLoadType == 2) {
                        smallView = RemoteViews(context.getPackageName(), 2131559096)
                        bigView = RemoteViews(context.getPackageName(), 2131559097)
                    } else {
                        smallView = RemoteViews(context.getPackageName(), 2131559104)
                        bigView = RemoteViews(context.getPackageName(), 2131559099)
                    }

                    // These start at 0 so the fallback branch can leave them unset. A headlineRes
                    // of 0 later stops the call.
                    var notificationId = 0
                    var headlineRes = 0
                    var fromType = 0
                    val smallIconRes: Int

                    // Type 2 uses fixed strings with fromType 33 and notification id 9021, with no
                    // per-type lookup.
                    if (currentLoadType == 2) {
                        smallView.setTextViewText(2131365207, Html.fromHtml(getLocalizedString(2131953662, context)))
                        bigView.setTextViewText(2131365207, Html.fromHtml(getLocalizedString(2131953662, context)))
                        smallView.setTextViewText(2131365272, Html.fromHtml(getLocalizedString(2131954237, context)))
                        bigView.setTextViewText(2131365272, Html.fromHtml(getLocalizedString(2131954237, context)))
                        AnalyticsLogger.logEvent2("NOTI_NOOPEN_BAT_POP")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            smallView.setViewVisibility(2131364972, View.GONE)
                        }
                        headlineRes = 2131363584
                        notificationId = 9021
                        fromType = 33
                        smallIconRes = 2131233434
                    } else {
                        val bodyText: CharSequence
                        val contentText: CharSequence
                        var descriptionText = ""

                        // Types 3 to 7 each log their event and pick the body text, fromType,
                        // notification id and headlineRes. The fallback leaves headlineRes at 0,
                        // which ends the call before posting.
                        when (currentLoadType) {
                            1 -> {
                                bodyText = Html.fromHtml(getLocalizedString(2131953466, context) + getLocalizedString(2131953465, context))
                                headlineRes = 2131363601
                                fromType = 32
                                notificationId = 9020
                            }
                            3 -> {
                                AnalyticsLogger.logEvent2("NOTI_NOOPEN_LAR_POP")
                                bodyText = Html.fromHtml(getLocalizedString(2131953544, context))
                                fromType = 34
                                notificationId = 9022
                                headlineRes = 2131363606
                            }
                            4 -> {
                                AnalyticsLogger.logEvent2("NOTI_NOOPEN_DUP_POP")
                                bodyText = Html.fromHtml(getLocalizedString(2131953319, context))
                                fromType = 35
                                notificationId = 9023
                                headlineRes = 2131363637
                            }
                            5 -> {
                                AnalyticsLogger.logEvent2("NOTI_NOOPEN_DEEP_POP")
                                bodyText = Html.fromHtml(getLocalizedString(2131953252, context))
                                fromType = 36
                                notificationId = 9024
                                headlineRes = 2131363591
                            }
                            6 -> {
                                AnalyticsLogger.logEvent2("NOTI_NOOPEN_SC_POP")
                                bodyText = Html.fromHtml(getLocalizedString(2131953951, context))
                                fromType = 37
                                notificationId = 9025
                                headlineRes = 2131363634
                            }
                            7 -> {
                                AnalyticsLogger.logEvent2("NOTI_NOOPEN_COM_POP")
                                // Type 7's headline resource depends on the photoGuide2 flag on
                                // g_2.o().
                                headlineRes = if (g_2.o().photoGuide2) 2131363754 else 2131363755
                                bodyText = Html.fromHtml(getLocalizedString(2131953224, context))
                                fromType = 38
                                notificationId = 9026
                            }
                            else -> {
                                headlineRes = 0
                                notificationId = 0
                                bodyText = ""
                            }
                        }
                        // The big-view text resolves the same string as the body text for every
                        // type.
                        when (currentLoadType) {
                            1 -> contentText = Html.fromHtml(getLocalizedString(2131953466, context) + getLocalizedString(2131953465, context))
                            3 -> contentText = Html.fromHtml(getLocalizedString(2131953544, context))
                            4 -> contentText = Html.fromHtml(getLocalizedString(2131953319, context))
                            5 -> contentText = Html.fromHtml(getLocalizedString(2131953252, context))
                            6 -> contentText = Html.fromHtml(getLocalizedString(2131953951, context))
                            7 -> contentText = Html.fromHtml(getLocalizedString(2131953224, context))
                            else -> contentText = ""
                        }
                        // Types 1, 5 and 7 share one description string and types 3, 4 and 6 share
                        // the other. Other types keep the empty string.
                        when (currentLoadType) {
                            1, 5, 7 -> {
                                descriptionText = getLocalizedString(2131953124, context)
                            }
                            3, 4, 6 -> {
                                descriptionText = getLocalizedString(2131953128, context)
                            }
                        }
                        val iconRes: Int
                        // Image for the icon slot inside the layouts. Unknown types get
                        // 2131233433, but they stop at the headline check anyway.
                        when (currentLoadType) {
                            3 -> iconRes = 2131233613
                            4 -> iconRes = 2131233067
                            1 -> iconRes = 2131233609
                            5 -> iconRes = 2131233058
                            6 -> iconRes = 2131233903
                            7 -> iconRes = 2131233057
                            else -> iconRes = 2131233433
                        }
                        smallView.setTextViewText(2131365207, bodyText)
                        bigView.setTextViewText(2131365207, contentText)
                        smallView.setTextViewText(2131365272, descriptionText)
                        bigView.setTextViewText(2131365272, descriptionText)
                        // From Android 13 the small view hides view 2131364972 instead of
                        // receiving the image. The big view gets it on every version.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            smallView.setViewVisibility(2131364972, View.GONE)
                        } else {
                            smallView.setImageViewResource(2131363880, iconRes)
                        }
                        bigView.setImageViewResource(2131363880, iconRes)
                        smallIconRes = 2131689520
                    }

                    // Unknown load types have no headline. For them no PendingIntent, channel or
                    // notification is created and the counter is not updated.
                    if (headlineRes == 0) return@withContext

                    // bundleOf places fromType (33 to 38) under the key "from". The load type,
                    // headline resource and per-type id go to PendingIntentFactory.create along
                    // with it.
                    val pendingIntent = PendingIntentFactory.create(context, currentLoadType, headlineRes, bundleOf("from" to fromType), notificationId)

                    // Same channel setup as the home popup but with the V2 channel. It has to be
                    // registered before the notification is built on Android O and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PlatformHelper.doNothing()
                        val channel = NotificationChannels.createHomeChannelV2()
                        NotificationChannels.setHomeChannelV2Description(channel)
                        PlatformHelper.hideBadge(channel)
                        PlatformHelper.silenceChannel(channel)
                        PlatformHelper.disableVibration(channel)
                        PlatformHelper.showOnLockscreen(channel)
                        NotificationHelper.manager.createNotificationChannel(channel)
                    }

                    val builder = NotificationCompat.Builder(context, "channel_id_2008")
                    builder.setAutoCancel(true)
                    builder.setContentIntent(pendingIntent)
                    builder.setSmallIcon(smallIconRes)
                    builder.setChannelId("channel_id_2008")
                    builder.setPriority(2)

                    // Same version split as the home popup. S and later use the small view
                    // collapsed and the big view expanded. Q and R use the big view unless the
                    // compact layout is required. Everything else uses the small view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        builder.setCustomBigContentView(bigView)
                        builder.setCustomContentView(smallView)
                        builder.setCustomHeadsUpContentView(smallView)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DialogHelper.isCompactLayoutRequired()) {
                        builder.setCustomBigContentView(bigView)
                        builder.setCustomContentView(bigView)
                        builder.setCustomHeadsUpContentView(bigView)
                    } else {
                        builder.setCustomBigContentView(smallView)
                        builder.setCustomContentView(smallView)
                        builder.setCustomHeadsUpContentView(smallView)
                    }

                    val notification = builder.build()
                    // notify always uses id 2008, so each new popup replaces the previous one. The
                    // per-type notificationId reaches only PendingIntentFactory.create.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                        NotificationHelper.manager.notify(2008, notification)
                    }

                    // The count is taken from the local copy, so a reset made earlier in this
                    // call carries over.
                    val shownTimes = needShowTimes + 1
                    // The counter is written even when the permission check failed, so a popup
                    // that was not posted still counts toward the daily cap of 4.
                    g_2.o().needShowLoadTimes = shownTimes
                    g_2.o().needShowLoadTime = System.currentTimeMillis()
                }
            }
        }
    }
