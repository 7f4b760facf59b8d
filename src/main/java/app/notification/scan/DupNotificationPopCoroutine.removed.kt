// Moved aside from DupNotificationPopCoroutine.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 19-19
import com.google.firebase.heartbeatinfo.c_2
// ---- first commit lines 54-54
                    c_2.B(channel)
// ---- first commit lines 81-95
                val compat = ScanProgress(context, "SIMILAR SCAN COMPETE Id").apply {
                    notification.sound = RingtoneManager.getDefaultUri(2)
                    notification.audioStreamType = -1

                    // Special audio attributes
                    val audioAttrs = F_2.a(
                        F_2.e(
                            F_2.c(
                                F_2.b(),
                                4
                            ),
                            5
                        )
                    )
                    notification.audioAttributes = audioAttrs
