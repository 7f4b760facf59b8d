/*
 * Assembles the parts of an ad measurement session from an integer ad view code: a video config,
 * an HTML or native session context, the MediaEvents tracker and the list of verification
 * resources. For non-HTML codes, buildContext gets its resource list from
 * buildVerificationResources. The builder methods log an IllegalArgumentException and return null.
 * createMediaEvents instead throws IllegalStateException. It must run before the session starts,
 * and only once per session.
 */
package app.ads

import java.net.URL

object SessionBuilder {

    /**
     * Both when blocks switch on adViewType() of the same code. VIDEO and AUDIO get a native owner
     * and HTML gets no owner. Any other type becomes native display with a native owner. Only an
     * IllegalArgumentException from create turns into null; other exceptions propagate.
     */
    fun buildVideoConfig(adView: Int): AdSessionVideoConfig? {
        lateinit var config: AdSessionVideoConfig
        try {

            val creativeType =
                when (adView.adViewType()) {
                    AdViewType.VIDEO -> CreativeKind.VIDEO
                    AdViewType.AUDIO -> CreativeKind.AUDIO
                    AdViewType.HTML -> CreativeKind.HTML_DISPLAY
                    else -> CreativeKind.NATIVE_DISPLAY
                }

            val ownerType =
                when (adView.adViewType()) {
                    AdViewType.VIDEO -> OwnerType.NATIVE
                    AdViewType.AUDIO -> OwnerType.NATIVE
                    AdViewType.HTML -> OwnerType.NONE
                    else -> OwnerType.NATIVE
                }

            config = AdSessionVideoConfig.create(
                creativeType,
                ownerType
            )
        } catch (e: IllegalArgumentException) {
            SdkLog.logError("buildAdSessionVideoConfig error: $e")
            return null
        }
        return config
    }

    fun buildContext(
        partner: OmPartner,
        contentUrl: String?,
        optResources: List<VerificationResourceItem>,
        vendorKey: Boolean,
        verifications: List<VerificationModel>,
        adView: Int,
        templateData: HtmlScriptContent?
    ): AdSessionContext? {

        // Code 2, marked as HTML in createMediaEvents, gets an HTML context that carries
        // templateData but no script URL or resources. Every other code gets a native context.
        return if (adView == 2) {
            try {
                OmLogger.requireNonNull(partner, "Partner is null")
                AdSessionContext(
                    partner,
                    templateData,
                    null,
                    null,
                    ContextType.HTML
                )
            } catch (e: IllegalArgumentException) {
                SdkLog.logError("buildHtmlContext error: $e")
                return null
            }
        } else {
            try {
                // Resources are built before the partner and contentUrl checks, so a bad
                // verification URL is still logged even when those checks fail afterwards.
                val resources =
                    buildVerificationResources(optResources, verifications, vendorKey)

                OmLogger.requireNonNull(partner, "Partner is null")
                OmLogger.requireNonNull(contentUrl, "OM SDK JS script content is null")

                AdSessionContext(
                    partner,
                    null,
                    contentUrl,
                    resources,
                    ContextType.NATIVE
                )
            } catch (e: IllegalArgumentException) {
                SdkLog.logError("buildNativeContext error: $e")
                return null
            }
        }
    }

    fun createMediaEvents(adView: Int, adSession: AdSession): MediaEvents? {
        return if (adView != 2 /* HTML */) {
            // Checks run in a fixed order: native owner, session not started, session not
            // finished, and no existing MediaEvents. A failure in any of them ends the call with
            // an exception.
            if (OwnerType.NATIVE != adSession.context.owner) {
                throw IllegalStateException("Cannot create MediaEvents for JavaScript AdSession")
            }
            if (adSession.isStarted) {
                throw IllegalStateException("AdSession is started")
            }
            OmLogger.assertNotFinished(adSession)
            val extras = adSession.extras
            if (null != extras.mediaEvents) {
                throw IllegalStateException("MediaEvents already exists for AdSession")
            }
            val mediaEvents = MediaEvents(adSession)
            // Storing the tracker on extras makes a second call for the same session throw at the
            // existence check above.
            extras.mediaEvents = mediaEvents
            mediaEvents
        } else {
            null
        }
    }

    fun buildVerificationResources(
        optResources: List<VerificationResourceItem>,
        verificationResources: List<VerificationModel>,
        vendorKey: Boolean
    ): ArrayList<VerificationResourceItem> {
        val resources = ArrayList<VerificationResourceItem>()
        if (vendorKey) {
            // Any exception while mapping drops every vendor entry, not just the faulty one. For
            // example, three verifications with one bad URL give zero vendor items, so only
            // optResources remain.
            val v = try {
                verificationResources.map { resource ->
                    val vendorKey: String = resource.vendor
                    val url = try {
                        URL(resource.url)
                    } catch (e: Exception) {
                        SdkLog.logError("buildVerificationResources invalid url: $e")
                        null
                    }
                    val params: String = resource.params
                    OmLogger.requireNotEmpty(vendorKey, "VendorKey is null or empty")
                    OmLogger.requireNonNull(url, "ResourceURL is null")
                    OmLogger.requireNotEmpty(params, "VerificationParameters is null or empty");
                    VerificationResourceItem(vendorKey, url!!, params)
                }
            } catch (e: Exception) {
                SdkLog.logError("buildVerificationResources error: $e");
                emptyList()
            }
            resources.addAll(v)
        }
        // Vendor items come first, followed by optResources. When vendorKey is false, the result
        // holds only optResources.
        resources.addAll(optResources)
        return resources
    }


}
