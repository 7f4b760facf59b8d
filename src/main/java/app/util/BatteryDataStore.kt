package app.util

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings store: flags, counters and time stamps kept in one SharedPreferences file,
 * each under its property's name. It is built once by DependencyProvider (kind 3) and reached as
 * g_2.o(), App.prefs, AppEventsSettings.prefs/getConfig() and app.util.config. Several callers
 * read or write one setting under another name; those names forward to the stored property.
 * Time stamps are wall-clock milliseconds, 0 meaning "never".
 */
class BatteryDataStore(context: Context) {

    private val sp: SharedPreferences =
        context.getSharedPreferences("battery_data_store", Context.MODE_PRIVATE)

    /** A SharedPreferences value keyed by the property name; [default]'s type picks the getter. */
    private class Pref<T>(private val default: T) : ReadWriteProperty<BatteryDataStore, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: BatteryDataStore, property: KProperty<*>): T {
            val sp = thisRef.sp
            val key = property.name
            return when (default) {
                is Boolean -> sp.getBoolean(key, default)
                is Int -> sp.getInt(key, default)
                is Long -> sp.getLong(key, default)
                is Float -> sp.getFloat(key, default)
                else -> sp.getString(key, default as String)
            } as T
        }

        override fun setValue(thisRef: BatteryDataStore, property: KProperty<*>, value: T) {
            val editor = thisRef.sp.edit()
            val key = property.name
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value as String)
            }
            editor.apply()
        }
    }

    // VIP: set by recordPurchase, cleared when the subscription query finds nothing. Every VIP
    // check reads this one flag.
    var vipStatus by Pref(false)
    val vipStatus2 by this::vipStatus
    var isPurchased by this::vipStatus
    val isVipUser by this::vipStatus
    fun isVip() = vipStatus
    fun isSubUser() = vipStatus
    fun isPremiumUser() = vipStatus
    fun isAdFree() = vipStatus
    fun o() = vipStatus
    var vipExpTime by Pref(0L)
    /** The VIP promo's count and the start of its 24 h window. */
    var vipShowTimes by Pref(0)
    var vipShowTime by Pref(0L)

    // First-run flags, each cleared once its first-time path has run.
    /** Ask for the notification permission during the first splash. */
    var needFirst by Pref(true)
    val needFirst2 by this::needFirst
    fun j() = needFirst
    var isFirstIntoMain by Pref(true)
    var isFirstReport by Pref(true)
    var isFirstInVirus by Pref(true)
    var isFirstJunkScan by Pref(true)
    var isFirstJunkScanComplete by Pref(true)
    var isFirstShowRedJunk by Pref(true)
    fun setIsFirstShowRedJunk(value: Boolean) { isFirstShowRedJunk = value }
    var isFirstShowJunkTips by Pref(true)
    var enterHomeFirst by Pref(true)
    var notifyPreviewPending by Pref(true)
    /** The notification cleaner's home item is still unused (its tip is cleared once it is). */
    var firstUseNotifyCollect by Pref(true)
    fun g() = firstUseNotifyCollect
    /** The notification permission was already asked on the splash or loading screen. */
    var showNotiPerm by Pref(false)
    fun v(value: Boolean) { showNotiPerm = value }
    fun setNotificationsEnabled(value: Boolean) { showNotiPerm = value }
    var isRating by Pref(false)

    // Guides shown before a feature's first use.
    var photoGuide by Pref(true)
    val isPhotoGuide by this::photoGuide
    val photoGuide2 by this::photoGuide
    var isClockShowGuide by Pref(true)
    fun getClockShowGuide2() = isClockShowGuide

    /** Confirm deletions in a dialog; the dialog's "don't show again" box clears it. */
    var showDeleteDlg by Pref(true)
    val showDeleteDlg2 by this::showDeleteDlg
    fun isDeleteConfirmEnabled() = showDeleteDlg
    fun n() = showDeleteDlg

    // Home-screen widgets and shortcut, once added (or not offered on old systems).
    private var addWidget by Pref(false)
    fun isAddWidget() = addWidget
    fun setAddWidget() { addWidget = true }
    fun markJunkWidgetVerticalAdded() { addWidget = true }
    var addWidget2 by Pref(false)
    var junkWidgetHorizontalAdded by this::addWidget2
    var addWidgetBattery by Pref(false)
    var batteryWidgetVerticalAdded by this::addWidgetBattery
    var addWidgetBattery2 by Pref(false)
    var batteryWidgetHorizontalAdded by this::addWidgetBattery2
    var addShortcut by Pref(false)
    var shortcutAdded by this::addShortcut

    /** The chosen language code; empty follows the device. */
    var language by Pref("")
    val languageCode by this::language
    fun i() = language
    var languageName by Pref("")

    /** How often the wallpaper guide was opened. */
    var wallPaperShowTimes by Pref(0)
    val wallPaperShowTimes2 by this::wallPaperShowTimes
    var appOpenCount by this::wallPaperShowTimes
    var launchCount by this::wallPaperShowTimes
    fun p() = wallPaperShowTimes
    fun x(value: Int) { wallPaperShowTimes = value }
    /** The wallpaper the live-wallpaper service last applied (1 to 4). */
    var wallpaperIcon by Pref(0)

    /** Bytes cleaned in total. */
    var cleanedSize by Pref(0L)
    fun b() = cleanedSize
    fun t(value: Long) { cleanedSize = value }

    // When each feature last ran.
    var lastJunkScanTime by Pref(0L)
    fun getJunkCleanTime2() = lastJunkScanTime
    /** The deep clean (scan start). */
    var lastScanTime by Pref(0L)
    val adRequestAnalyticsIndex24Hour by this::lastScanTime
    /** The large-file clean page. */
    var adImpressionTimestamp by Pref(0L)
    var adMobHelperWrapper by Pref(0L)
    var lastJunkScanTimestamp by Pref(0L)
    var appCacheClearTime by Pref(0L)
    var batteryOptTime by Pref(0L)
    var batterySaverTime by Pref(0L)
    var boostHomeTime by Pref(0L)
    var boostRedItemTime by Pref(0L)
    var junkHomeTime by Pref(0L)
    var lastHomeType by Pref(0L)
    var lastSafetyFileScan by Pref(0L)
    var lastSpeedTestTime by Pref(0L)
    var notificationTime by Pref(0L)
    var virusTime by Pref(0L)
    var lastQcReportTime by Pref(0L)
    /** When MainFragment last offered an exit dialog (they come at most every 3 hours). */
    var dialogQuitShowTime by Pref(0L)
    /** Install and update times, kept from the first launch. */
    var virusUsedTime by Pref(0L)
    var junkUsedTime by Pref(0L)

    // Counters.
    var adImpressionCount by Pref(0)
    var enterResultFragmentCountInDay by Pref(0)
    val enterResultFragmentCount2 by this::enterResultFragmentCountInDay
    var enterResultFragmentTimeInDay by Pref(0L)
    var fromResultFragmentCount by Pref(0)
    var clickResultFirstItem by Pref(0)
    var notiGuideShowTimes by Pref(0)
    var notiGuideUpdateTime by Pref(0L)
    /** The "app not opened" reminder: count and time in its day, and the type last posted. */
    var needShowLoadTimes by Pref(0)
    var needShowLoadTime by Pref(0L)
    var needShowLoadType by Pref(0)
    /** The issue (1 to 3) last prompted after an app-open ad click; -1 before the first. */
    var lastOpenShowNoti by Pref(-1)

    /** The standby power-save mode (0 to 2); -1 until one is chosen. */
    var powerSaveMode by Pref(-1)
    var mode_id by this::powerSaveMode
    val power_save_mode2 by this::powerSaveMode
    var inPowerSave by Pref(false)

    // Notification cleaner and reminders.
    var isNotifyCollectEnable by Pref(true)
    fun isTurnedOn() = isNotifyCollectEnable
    val isToggleOn by this::isNotifyCollectEnable
    var isUninstallReminderNotificationEnable by Pref(true)

    // Clock page toggles.
    var clockPlaySound2 by Pref(true)
    var clockShowDate2 by Pref(true)

    /** The remote "taichi" ad-revenue threshold. */
    var taichi by Pref(0f)
    val taichiValue by this::taichi
    var chargingFloatValue by Pref(0f)
}
