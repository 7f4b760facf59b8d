// Moved aside from NetworkStateListener.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-4
import app.media.picker.MultiListenerAdapter
import analytics.event.EventPipeline
// ---- first commit lines 9-10
import androidx.work.s_2
import binding.ClockGuideBinding
// ---- first commit lines 17-17
import tracker.NetworkTracker
// ---- first commit lines 27-36
            // A null listener is ignored. Otherwise isOffline is cleared before flush runs.
            0 -> {
                ((context as ClockGuideBinding).listener as MultiListenerAdapter?)?.let { adaptor ->
                    val target: EventPipeline = adaptor.target as EventPipeline

                    target.logger.debug("AndroidNetworkListener, onNetworkAvailable.")
                    target.config.isOffline = false
                    target.flush()
                }
            }
// ---- first commit lines 52-68
            0 -> {
                ((context as ClockGuideBinding).listener as MultiListenerAdapter?)?.let { adaptor ->
                    val target: EventPipeline = adaptor.target as EventPipeline

                    target.logger.debug("AndroidNetworkListener, onNetworkUnavailable.")
                    // Going offline only sets the flag; nothing is flushed.
                    target.config.isOffline = true
                }
            }
            1 -> {
                // s_2.e().c() runs before the state is re-read.
                s_2.e().c()
                val instance: NetworkTracker = context as NetworkTracker
                // Both a lost network and changed capabilities re-read the current state and push
                // it to the tracker.
                instance.updateState(instance.readState())
            }
// ---- first commit lines 82-86
            1 -> {
                s_2.e().c()
                val instance: NetworkTracker = context as NetworkTracker
                instance.updateState(instance.readState())
            }
