package app.junk.scan

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * 用于配置 Firebase Remote Config 拉取时的最小间隔（Minimum Fetch Interval）。
 */
object FetchIntervalConfigurator : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    /**
     * Fetches made within this interval of the last successful one are served from the cached
     * values.
     */
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(3600L) //自定义最小获取间隔时间大小，此处为 1小时 3600秒
    }
}
