// Moved aside from AppBroadcastReceiver.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 6-6
import com.bumptech.glide.d_2
// ---- first commit lines 8-10
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import app.navigation.NavigationHelper
// ---- first commit lines 21-32
            0 -> { // HDMI audio plug
                if (intent.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    // A missing extra reads as -1 and matches neither branch, so the stored state
                    // is left unchanged. Unplugged (0) is stored as 1 and plugged (1) as 2.
                    val state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)
                    if (state == 0) {
                        OmLogger.logLevel = 1
                    } else if (state == 1) {
                        OmLogger.logLevel = 2
                    }
                }
            }
// ---- first commit lines 64-71
            2 -> { // HDMI audio plug (duplicate implementation)
                // This uses the same 0→1 and 1→2 mapping as kind 0, but writes to d_2.a.
                if (intent.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    val state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)
                    if (state == 0) {
                        d_2.a = 1
                    } else if (state == 1) {
                        d_2.a = 2
// ---- first commit lines 75-97
            3 -> { // HDMI audio plug (duplicate implementation)
                if (intent.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    val state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)
                    if (state == 0) {
                        i_2.o = 1
                    } else if (state == 1) {
                        i_2.o = 2
                    }
                }
            }
            else -> { // HDMI audio plug (duplicate implementation)
                if (intent.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    val state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)
                    if (state == 0) {
                        NavigationHelper.audioPlugState = 1
                    } else if (state == 1) {
                        NavigationHelper.audioPlugState = 2
                    }
                }
            }
        }
    }
}
