package app.vip

import com.alterel.junk.cleaner.dradavo.vip.VipActivity

/** After a purchase the VIP screen closes the way its close button does. */
suspend fun handleVipSuccess(activity: VipActivity) {
    activity.exitActivity()
}
