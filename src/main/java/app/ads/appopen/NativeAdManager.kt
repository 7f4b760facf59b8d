package app.ads.appopen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.util.AdEventHandler
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Caches at most one native ad; populateNativeAd consumes it and clears it.
 */
object NativeAdManager {
    var nativeAd: NativeAd? = null
    var loading = false
    fun loadNativeAd(context: Context) {
        if (AppEventsSettings.prefs.vipStatus2) {
            return
        } else if (!AdSdk.initialized) {
            return
        } else if (!loading && ViewFinder.adsInitRequested && nativeAd == null) {
            loading = true
            AdLoader.Builder(
                context, "YOUR_NATIVE_AD_UNIT_ID"
            ).forNativeAd(AdEventHandler(3))
                .withAdListener(NativeAdListener())
                .withNativeAdOptions(NativeAdOptions.Builder().build()).build().loadAd(
                    AdRequest.Builder().build()
                )
        }
    }
    /**
     * Does nothing for VIP users or when no ad is cached; otherwise renders the cached ad into
     * frameLayout, replacing its children.
     */
    fun populateNativeAd(frameLayout: FrameLayout) {
        if (AppEventsSettings.prefs.vipStatus2) {
            return
        } else {
            nativeAd?.let {
                // Inflated from the application context with no parent; it is attached to
                // frameLayout at the end.
                val adView = LayoutInflater.from(
                    AppEventsSettings.appContext
                ).inflate(R.layout.ad_unified, null) as NativeAdView

                adView.isEnabled = false
                // Asset views are registered on the NativeAdView before setNativeAd so the SDK can
                // track them.
                adView.mediaView = adView.findViewById(R.id.native_media_view)
                adView.headlineView = adView.findViewById(R.id.primary)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.cta)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                adView.priceView = adView.findViewById(R.id.ad_price)
                adView.starRatingView = adView.findViewById(R.id.ad_stars)
                adView.storeView = adView.findViewById(R.id.ad_store)
                adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
                // The layout must contain every id above with the expected view type, or these !!
                // casts throw.
                val headline = adView.headlineView as TextView?
                headline!!.text = it.headline
                val mediaView = adView.mediaView
                mediaView!!.mediaContent = it.mediaContent

                val body = adView.bodyView
                // Each optional asset follows the same rule: null hides its view, otherwise the
                // value is filled in and the view shown.
                if (it.body == null) {
                    body!!.visibility = View.GONE
                } else {
                    body!!.visibility = View.VISIBLE
                    val bodyTextView = adView.bodyView as TextView?
                    bodyTextView!!.text = it.body
                }

                val callToAction = adView.callToActionView
                if (it.callToAction == null) {
                    callToAction!!.visibility = View.GONE
                } else {
                    callToAction!!.visibility = View.VISIBLE
                    val callToActionButton = adView.callToActionView as Button?
                    callToActionButton!!.text = it.callToAction
                }

                val icon = adView.iconView
                if (it.icon == null) {
                    icon!!.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView?)!!.setImageDrawable(
                        it.icon!!.drawable
                    )
                    adView.iconView!!.visibility = View.VISIBLE
                }

                val price = adView.priceView
                if (it.price == null) {
                    price!!.visibility = View.GONE
                } else {
                    price!!.visibility = View.VISIBLE
                    val priceTextView = adView.priceView as TextView?
                    priceTextView!!.text = it.price
                }

                val store = adView.storeView
                if (it.store == null) {
                    store!!.visibility = View.GONE
                } else {
                    store!!.visibility = View.VISIBLE
                    val storeTextView = adView.storeView as TextView?
                    storeTextView!!.text = it.store
                }

                val starRating = adView.starRatingView
                if (it.starRating == null) {
                    starRating!!.visibility = View.GONE
                } else {
                    (adView.starRatingView as RatingBar?)?.rating =
                        it.starRating!!.toFloat()
                    adView.starRatingView!!.visibility = View.VISIBLE
                }

                val advertiser = adView.advertiserView
                if (it.advertiser == null) {
                    advertiser!!.visibility = View.GONE
                } else {
                    val advertiserTextView = adView.advertiserView as TextView?
                    advertiserTextView!!.text = it.advertiser
                    adView.advertiserView!!.visibility = View.VISIBLE
                }

                // Called only after every asset view is filled, binding the ad to this view.
                adView.setNativeAd(it)
                // Earlier content is removed first, so the container holds only this ad view.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)

                // Cleared so the ad is shown once and loadNativeAd can fetch the next one.
                nativeAd = null
            }
        }
    }
}
