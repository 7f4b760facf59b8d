// Moved aside from BackPressCallback.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 6-7
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
// ---- first commit lines 17-17
import app.util.formatSize
// ---- first commit lines 55-57
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
// ---- first commit lines 343-364
            18 -> {
                val fragmentManager = target as FragmentManager
                fragmentManager.s(true)
                if (fragmentManager.h.isEnabled) {
                    fragmentManager.H()
                } else {
                    fragmentManager.g.c()
                }
            }
            19 -> {
                val navController = target as NavController
                // With an empty back queue, nothing happens. The !! throws if the last entry has
                // no destination.
                if (!navController.backQueue.isEmpty()) {
                    val lastEntry = navController.backQueue.lastOrNull()
                    val destination = lastEntry?.destination
                    val destinationNonNull = destination!!
                    if (navController.f(destinationNonNull.id, true, false)) {
                        navController.b()
                    }
                }
            }
// ---- first commit lines 374-374
                i_2.a()
// ---- first commit lines 378-386
                        // Unlike type 19, failures here are caught and printed.
                        if (!navController.backQueue.isEmpty()) {
                            val lastEntry = navController.backQueue.lastOrNull()
                            val destination = lastEntry?.destination
                            val destinationNonNull = destination!!
                            if (navController.f(destinationNonNull.id, true, false)) {
                                navController.b()
                            }
                        }
// ---- first commit lines 393-393
                i_2.a()
// ---- first commit lines 400-400
                i_2.a()
