/*
 * Bundles a banner view group with its width and height values.
 */
package app.ads

import android.view.ViewGroup

data class AdUnitBannerData(
    val bannerView: ViewGroup,
    val bannerWidth: Int,
    val bannerHeight: Int
)
