// Moved aside from AdCallbackForwarder.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 40-64
            }

            1 -> {
                super.onAdDismissedFullScreenContent()
                (owner as InterstitialWrapper).listener.onAdClosed()
            }

            2 -> {
                super.onAdDismissedFullScreenContent()
                (owner as RewardedWrapper).listener.onAdClosed()
            }

            3 -> {
                super.onAdDismissedFullScreenContent()
                (owner as BannerWrapper).listener.onAdClosed()
            }

            4 -> {
                super.onAdDismissedFullScreenContent()
                (owner as NativeWrapper).listener.onAdClosed()
            }

            5 -> {
                super.onAdDismissedFullScreenContent()
                (owner as SplashWrapper).listener.onAdClosed()
// ---- first commit lines 69-69
                (owner as FallbackWrapper).listener.onAdClosed()
// ---- first commit lines 82-106
            }

            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as InterstitialWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as RewardedWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            3 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as BannerWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            4 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as NativeWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            5 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as SplashWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
// ---- first commit lines 111-111
                (owner as FallbackWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
// ---- first commit lines 122-147
                i_2.h = true
            }

            1 -> {
                super.onAdShowedFullScreenContent()
                (owner as InterstitialWrapper).listener.onAdOpened()
            }

            2 -> {
                super.onAdShowedFullScreenContent()
                (owner as RewardedWrapper).listener.onAdOpened()
            }

            3 -> {
                super.onAdShowedFullScreenContent()
                (owner as BannerWrapper).listener.onAdOpened()
            }

            4 -> {
                super.onAdShowedFullScreenContent()
                (owner as NativeWrapper).listener.onAdOpened()
            }

            5 -> {
                super.onAdShowedFullScreenContent()
                (owner as SplashWrapper).listener.onAdOpened()
// ---- first commit lines 152-194
                (owner as FallbackWrapper).listener.onAdOpened()
            }
        }
    }

    /**
     * Type 0 has no branch here and reaches only super. Type 6 is matched explicitly here and in
     * onAdClicked, but falls to else in the other callbacks.
     */
    override fun onAdImpression() {
        when (callbackType) {
            1 -> {
                super.onAdImpression()
                (owner as InterstitialWrapper).listener.onAdImpression()
            }

            2 -> {
                super.onAdImpression()
                (owner as RewardedWrapper).listener.onAdImpression()
            }

            3 -> {
                super.onAdImpression()
                (owner as BannerWrapper).listener.onAdImpression()
            }

            4 -> {
                super.onAdImpression()
                (owner as NativeWrapper).listener.onAdImpression()
            }

            5 -> {
                super.onAdImpression()
                (owner as SplashWrapper).listener.onAdImpression()
            }

            6 -> {
                super.onAdImpression()
                (owner as FallbackWrapper).listener.onAdImpression()
            }

            else -> {
                super.onAdImpression()
// ---- first commit lines 249-270
                AppOpenManager.splashEnabled = true
                AppOpenManager.loadAd(false)
            }

            3 -> {
                super.onAdClicked()
                (owner as BannerWrapper).listener.onAdClicked()
            }

            4 -> {
                super.onAdClicked()
                (owner as NativeWrapper).listener.onAdClicked()
            }

            5 -> {
                super.onAdClicked()
                (owner as SplashWrapper).listener.onAdClicked()
            }

            6 -> {
                super.onAdClicked()
                (owner as FallbackWrapper).listener.onAdClicked()
