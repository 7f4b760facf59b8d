/*
 * Builds and posts a custom heads-up notification after the app has gone to the background, driven
 * by the popup state kept on ViewFinder. schedule() picks layouts, texts, icons, an analytics
 * event and a "from" code for the current popup type, then fills a small and a big RemoteViews. It
 * wraps them in a NotificationCompat builder on channel_id_2007. On Android O and later that
 * channel is configured and registered before the notification is built. A tap opens MainActivity
 * with the "from" code as an extra.
 */
package app.notification

import com.facebook.appevents.g_2
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import helper.DialogHelper
import app.util.AnalyticsLogger
import app.util.PlatformHelper
import app.util.getLocalizedFormattedString
import app.util.getLocalizedString
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.facebook.appevents.ViewFinder

import kotlinx.coroutines.delay

object HomePopupNotifier {

    /**
     * Waits 5 seconds, then posts only if the app is in the background, ViewFinder.backgroundPopupPending is true and ViewFinder.homePopupType is
     * nonzero. Value 2 gets its own layout and texts. Values 1 and 3 to 7 each pick a text, an
     * icon and a "from" code. Any other value falls back to empty texts.
     */
    suspend fun schedule() {
        // The delay suspends rather than blocks, so the background check below sees the state
        // after the wait, not the state when the call started.
        delay(5000L)
        if (!App.isInBackground) return
            if (ViewFinder.backgroundPopupPending) {
                // A type of 0 ends the call without posting. This method never clears
                // backgroundPopupPending or homePopupType, so a later call with the same state
                // posts the same popup again.
                if (ViewFinder.homePopupType == 0) return
                    val context = g_2.m()
                    val smallView: RemoteViews
                    val bigView: RemoteViews
                    // Type 2 gets its own pair of layouts; every other nonzero type, including
                    // unknown values, uses the shared pair.
                    if (ViewFinder.homePopupType == 2) {
                        smallView = RemoteViews(context.getPackageName(), 2131559096)
                        bigView = RemoteViews(context.getPackageName(), 2131559097)
                    } else {
                        smallView = RemoteViews(context.getPackageName(), 2131559104)
                        bigView = RemoteViews(context.getPackageName(), 2131559099)
                    }
                    val fromFlag: Int
                    // Declared var because the unknown-type branch below overrides the default
                    // icon assigned at the start of the non-battery path.
                    var smallIconRes: Int
                    // Popup type 2 is the battery reminder; the other types share one layout
                    if (ViewFinder.homePopupType != 2) {
                        smallIconRes = 2131689520
                        val smallText: CharSequence
                        // Each known type logs its own event here, before any permission check, so
                        // these events fire even when the notification is never posted.
                        when (ViewFinder.homePopupType) {
                            1 -> {
                                AnalyticsLogger.logEvent2("NOTI_HOME_JUNK_POP")
                                // Type 1 joins its two strings with a space before Html.fromHtml
                                // parses the result as markup; the big text for type 1 joins the
                                // same two strings without one.
                                smallText = Html.fromHtml(getLocalizedString(2131953466, context) + " " + getLocalizedString(2131953465, context))
                                fromFlag = 40
                            }
                            3 -> {
                                AnalyticsLogger.logEvent2("NOTI_HOME_LAR_POP")
                                smallText = Html.fromHtml(getLocalizedString(2131953543, context))
                                fromFlag = 42
                            }
                            4 -> {
                                AnalyticsLogger.logEvent2("NOTI_HOME_DUP_POP")
                                smallText = Html.fromHtml(getLocalizedString(2131953318, context))
                                fromFlag = 43
                            }
                            5 -> {
                                AnalyticsLogger.logEvent2("NOTI_HOME_DEEP_POP")
                                smallText = Html.fromHtml(getLocalizedString(2131953251, context))
                                fromFlag = 44
                            }
                            6 -> {
                                // A zero ViewFinder.foundFilesCount is replaced by 2 and written back, so every later
                                // read sees 2 instead of 0.
                                if (ViewFinder.foundFilesCount == 0) {
                                        ViewFinder.foundFilesCount = 2
                                    }
                                AnalyticsLogger.logEvent2("NOTI_HOME_SC_POP")
                                smallText = Html.fromHtml(getLocalizedFormattedString(context, 2131953952, ViewFinder.foundFilesCount.toString()))
                                fromFlag = 45
                            }
                            7 -> {
                                AnalyticsLogger.logEvent2("NOTI_HOME_COM_POP")
                                smallText = Html.fromHtml(getLocalizedString(2131953223, context))
                                fromFlag = 46
                            }
                            else -> {
                                fromFlag = 23
                                smallText = ""
                                smallIconRes = 2131233434
                            }
                        }
                        val bigText: CharSequence
                        // The big text repeats the selection above as nested checks. Types 3 to 6
                        // resolve the same string as the small text, while type 7 uses a different
                        // one.
                        if (ViewFinder.homePopupType != 1) {
                            if (ViewFinder.homePopupType != 3) {
                                if (ViewFinder.homePopupType != 4) {
                                    if (ViewFinder.homePopupType != 5) {
                                        if (ViewFinder.homePopupType != 6) {
                                            if (ViewFinder.homePopupType != 7) bigText = "" else bigText = Html.fromHtml(getLocalizedString(2131953222, context))
                                        } else {
                                            // Applies the same zero-to-2 default as the small
                                            // text, so both views show one count.
                                            if (ViewFinder.foundFilesCount == 0) {
                                                ViewFinder.foundFilesCount = 2
                                            }
                                            bigText = Html.fromHtml(getLocalizedFormattedString(context, 2131953952, ViewFinder.foundFilesCount.toString()))
                                        }
                                    } else {
                                        bigText = Html.fromHtml(getLocalizedString(2131953251, context))
                                    }
                                } else {
                                    bigText = Html.fromHtml(getLocalizedString(2131953318, context))
                                }
                            } else {
                                bigText = Html.fromHtml(getLocalizedString(2131953543, context))
                            }
                        } else {
                            bigText = Html.fromHtml(getLocalizedString(2131953466, context) + getLocalizedString(2131953465, context))
                        }
                        var descriptionText = ""
                        // Types 1, 5 and 7 share one description string and types 3, 4 and 6 share
                        // the other. Any other type keeps the empty default.
                        if (ViewFinder.homePopupType != 1) {
                            if (ViewFinder.homePopupType != 3) {
                                if (ViewFinder.homePopupType != 4) {
                                    if (ViewFinder.homePopupType != 5) {
                                        if (ViewFinder.homePopupType != 6) {
                                            if (ViewFinder.homePopupType == 7) descriptionText = getLocalizedString(2131953124, context)
                                        } else {
                                            descriptionText = getLocalizedString(2131953128, context)
                                        }
                                    } else {
                                        descriptionText = getLocalizedString(2131953124, context)
                                    }
                                } else {
                                    descriptionText = getLocalizedString(2131953128, context)
                                }
                            } else {
                                descriptionText = getLocalizedString(2131953128, context)
                            }
                        } else {
                            descriptionText = getLocalizedString(2131953124, context)
                        }
                        val iconRes: Int
                        // Per-type image for the icon slot inside the layouts, separate from the
                        // status-bar small icon. Unknown types fall back to 2131233433.
                        if (ViewFinder.homePopupType != 1) {
                            if (ViewFinder.homePopupType != 3) {
                                if (ViewFinder.homePopupType != 4) {
                                    if (ViewFinder.homePopupType != 5) {
                                        if (ViewFinder.homePopupType != 6) {
                                            if (ViewFinder.homePopupType != 7) iconRes = 2131233433 else iconRes = 2131233057
                                        } else {
                                            iconRes = 2131233903
                                        }
                                    } else {
                                        iconRes = 2131233058
                                    }
                                } else {
                                    iconRes = 2131233067
                                }
                            } else {
                                iconRes = 2131233613
                            }
                        } else {
                            iconRes = 2131233609
                        }
                        // Both layout pairs use the same view ids, so one id receives the main
                        // text and another the description in each view.
                        smallView.setTextViewText(2131365207, smallText)
                        bigView.setTextViewText(2131365207, bigText)
                        smallView.setTextViewText(2131365272, descriptionText)
                        bigView.setTextViewText(2131365272, descriptionText)
                        // From Android 13 (TIRAMISU) the small view hides view 2131364972 and
                        // never gets the image. The big view receives it on every version.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            smallView.setViewVisibility(2131364972, View.GONE)
                        } else {
                            smallView.setImageViewResource(2131363880, iconRes)
                        }
                        bigView.setImageViewResource(2131363880, iconRes)
                    } else {
                        // The battery path uses the same two strings in both views, with a fixed
                        // fromFlag 41 and small icon and no per-type lookup.
                        smallView.setTextViewText(2131365207, Html.fromHtml(getLocalizedString(2131954241, context)))
                        bigView.setTextViewText(2131365207, Html.fromHtml(getLocalizedString(2131954241, context)))
                        smallView.setTextViewText(2131365272, Html.fromHtml(getLocalizedString(2131954237, context)))
                        bigView.setTextViewText(2131365272, Html.fromHtml(getLocalizedString(2131954237, context)))
                        AnalyticsLogger.logEvent2("NOTI_HOME_BAT_POP")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            smallView.setViewVisibility(2131364972, View.GONE)
                        }
                        fromFlag = 41
                        smallIconRes = 2131233434
                    }
                    val intent = Intent(context, MainActivity::class.java)
                    // Values reaching this extra are 23 and 40 to 46, one per popup type.
                    intent.putExtra("from", fromFlag)
                    // Request code 2007 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras, so a tap carries the latest fromFlag. Android 12 and
                    // later require a mutability flag such as FLAG_IMMUTABLE.
                    val pendingIntent = PendingIntent.getActivity(context, 2007, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    // Notification channels exist only from Android O. The channel is configured
                    // before createNotificationChannel because the system ignores most settings
                    // changed after registration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PlatformHelper.doNothing()
                        val ch = NotificationChannels.createHomeChannel()
                        NotificationChannels.setHomeChannelDescription(ch)
                        PlatformHelper.hideBadge(ch)
                        PlatformHelper.silenceChannel(ch)
                        PlatformHelper.disableVibration(ch)
                        PlatformHelper.showOnLockscreen(ch)
                        NotificationHelper.manager.createNotificationChannel(ch)
                    }
                    // This channel id must match the channel registered above, or the notification
                    // is not shown on Android O and later.
                    val builder = NotificationCompat.Builder(context, "channel_id_2007")
                    builder.setAutoCancel(true)
                builder.setContentIntent(pendingIntent)
                builder.setSmallIcon(smallIconRes)
                    builder.setChannelId("channel_id_2007")
                    // 2 is NotificationCompat.PRIORITY_MAX; it requests heads-up display on
                    // versions without channels.
                    builder.setPriority(2)
                    // Android 12 (S) and later show the small view collapsed and heads-up and the
                    // big view expanded. Q and R use the big view everywhere unless
                    // DialogHelper.isCompactLayoutRequired() is true. All other cases use the
                    // small view everywhere.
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
                    // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the
                    // notification is built but never posted.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                        NotificationHelper.manager.notify(2007, notification)
                    }
                    // Logged after the permission check whatever its result, so it also counts
                    // popups that were built but not posted.
                    AnalyticsLogger.logEvent2("NOTI_HOME_POP")
                }
            }
    }
