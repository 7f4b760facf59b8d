package app.largefiles

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import com.alterel.junk.cleaner.dradavo.network.NetworkFragment
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment
import com.alterel.junk.cleaner.dradavo.notify.NotifyGuideFragment
import com.alterel.junk.cleaner.dradavo.notify.app.NotifyAppsFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import com.alterel.junk.cleaner.dradavo.reminder.ReminderSettingFragment

// Builds one of several values from the receiver; the type selects which one.
class ProviderFactory(val receiver: Any?, val type: Int) : () -> Any? {

    /**
     * These type numbers differ from BackPressCallback's. For example, type 0 builds a type 1
     * callback for LargeFilesScanFragment. Any other type gives null. A receiver of the wrong class
     * throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> BackPressCallback(receiver as LargeFilesScanFragment, 1)
            1 -> BackPressCallback(receiver as LanguageFragment, 2)
            2 -> BackPressCallback(receiver as NetworkFragment, 3)
            3 -> BackPressCallback(receiver as NotifyClearFragment, 5)
            4 -> BackPressCallback(receiver as NotifyGuideFragment, 6)
            6 -> BackPressCallback(receiver as NotifyAppsFragment, 7)
            8 -> BackPressCallback(receiver as BoostScannedFragment, 9)
            10 -> BackPressCallback(receiver as ReminderSettingFragment, 12)
            // Types 5, 7, 9, 11–13 and else served library internals (serializers, TLS handshake);
            // they are in ProviderFactory.removed.kt.
            else -> null
        }
    }
}
