// Moved aside from ClickDispatcher.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 17-18
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
// ---- first commit lines 37-38
import com.facebook.internal.P_2
import com.facebook.login.k_2
// ---- first commit lines 54-58
            0 -> (target as ScanHostFragment).run {
                // The flag passed alongside binding.variant is always false from this listener.
                eventVm.listener?.post(CBUrl(binding.variant, false))
            }

