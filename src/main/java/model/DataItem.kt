package model

/**
 * A row of the notification-cleaner app list (NotifyAdapter kind 0): the on/off header, the social
 * apps, the header of the other apps, and the other apps.
 */
abstract class DataItem {
    /** Identity of the row for list diffing. */
    abstract fun key(): String

    /** Header of the social apps, carrying the switch that turns collecting on or off. */
    data class SystemHeaderItem(var checked: Boolean) : DataItem() {
        override fun key() = "system_header"
    }

    data class SocialItem(val info: AppInfo, var checked: Boolean, var disabled: Boolean) : DataItem() {
        override fun key() = "social_" + info.packageName
    }

    data class ThirdPartyHeaderItem(val count: Int) : DataItem() {
        override fun key() = "third_party_header"
    }

    data class ThirdPartyItem(val info: AppInfo, var checked: Boolean, var disabled: Boolean) : DataItem() {
        override fun key() = "third_party_" + info.packageName
    }
}
