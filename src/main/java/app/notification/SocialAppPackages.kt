/*
 * Exposes two ready-made function objects through the companion. Each invoke on the package-list
 * object builds a fresh ArrayList, so a caller can modify its copy without affecting later calls.
 */
package app.notification

import com.facebook.appevents.g_2

// Shared function object: id 0 yields g_2.n(), any other id the list of social app packages.
class SocialAppPackages(val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> g_2.n()
            else -> arrayListOf(
                "com.tencent.mm",
                "com.tencent.mobileqq",
                "jp.naver.line.android",
                "com.twitter.android",
                "com.facebook.katana",
                "com.facebook.lite",
                "com.facebook.orca",
                "com.instagram.android",
                "com.ss.android.ugc.trill",
                "com.google.android.youtube",
                "com.snapchat.android",
                "com.mds.spoon",
                "com.skype.raider",
                "kr.jungrammer.talkchat",
                "com.p1.mobile.putong",
                "com.reddit.frontpage"
            )
        }
    }

    companion object {
        /**
         * Id 0 makes each invoke call g_2.n() again rather than reuse an earlier result.
         */
        val APP_PROVIDER: SocialAppPackages = SocialAppPackages(0)
        val SOCIAL_APP_PACKAGES: SocialAppPackages = SocialAppPackages(1)
    }
}
