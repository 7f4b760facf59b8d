package app.device.battery

import app.ads.appopen.InterstitialManager
import app.ads.appopen.NativeAdManager
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment

/**
 * The interstitial and the native ad are each loaded unless one is already at hand; the scan
 * sequence always runs.
 */
suspend fun DeviceInfoScanFragment.deviceInfoStartScan() {
    if (!InterstitialManager.isInterstitialReady()) {
        InterstitialManager.loadInterstitial(requireActivity())
    }
    if (NativeAdManager.nativeAd == null) {
        NativeAdManager.loadNativeAd(requireContext())
    }
    runScanSequence()
}
