// Moved aside from VipClickListener.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 14-23
import app.billing.BillingFlowParams
import app.billing.SubscriptionUpdateParams
import app.bundle.BundleBuilder
import app.task.AppConfigType
import app.task.BillingEventFactory
import app.task.BillingResponses
import app.task.BuyIntentTask
import app.task.ProductParams
import app.task.PurchaseTask
import app.task.SubscriptionOffer
// ---- first commit lines 27-27
import com.android.billingclient.api.ProxyBillingActivity
// ---- first commit lines 30-37
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import com.google.firebase.crashlytics.internal.model.ImmutableList
import com.mbridge.msdk.video.signal.communication.b_2
// ---- first commit lines 85-93
                        val braceStyle = GeneralHolder(6, '\u0000')
                        /**
                         * BillingManager.listener is asserted non-null with !!, so this step
                         * throws NullPointerException when nothing has been stored there. The
                         * value becomes braceStyle.first, and the checks below read it back as
                         * AppConfigType.
                         */
                        val configType = BillingManager.listener!!
                        braceStyle.first = configType
                        /**
                         * The one-time offer token is copied into braceStyle.second only when both
                         * oneTimePurchaseOfferDetails() and its offerIdToken are non-null.
                         * Otherwise second keeps the value it already held.
                         */
                        if (configType.oneTimePurchaseOfferDetails() != null) {
                            val purchaseOfferToken = configType.oneTimePurchaseOfferDetails()!!.offerIdToken
                            if (purchaseOfferToken != null) {
                                braceStyle.second = purchaseOfferToken
                            }
                        }
// ---- first commit lines 98-438
                        braceStyle.second = offerToken
                        zzaa.zzc(braceStyle.first as AppConfigType, "ProductDetails is required for constructing ProductDetailsParams.")
                        /**
                         * The offer-token requirement is checked only when
                         * subscriptionOfferDetails is non-null. A product without subscription
                         * offers can therefore reach ProductParams with no offer token, while the
                         * product details themselves are checked on every path.
                         */
                        if ((braceStyle.first as AppConfigType).subscriptionOfferDetails != null) {
                            zzaa.zzc(braceStyle.second as String?, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
                        }
                        /**
                         * The single ProductParams built from braceStyle is copied into a mutable
                         * ArrayList. Every check and loop below works on that paramsList.
                         */
                        val productDetailsParams = ImmutableList.from(ProductParams(braceStyle))
                        val paramsList = ArrayList(productDetailsParams)
                        val hasProducts = !paramsList.isEmpty()
                        /**
                         * require throws IllegalArgumentException with this message when the list
                         * is empty. This keeps paramsList[0] on the next line from indexing an
                         * empty list.
                         */
                        require(hasProducts) { "Details of the products must be provided." }
                        val firstProduct = paramsList[0]
                        /**
                         * Every entry after the first must share the first entry's productType,
                         * unless the entry is "play_pass_subs". For example, types [subs, inapp]
                         * throw, while [subs, play_pass_subs] pass. A null entry at any index,
                         * index 0 included, throws through requireNotNull.
                         */
                        for (progress in 0 until paramsList.size) {
                            val nextIndex = paramsList[progress]
                            requireNotNull(nextIndex) { "ProductDetailsParams cannot be null." }
                            if (progress != 0) {
                                val nextDetails = nextIndex.productDetails
                                if (nextDetails.productType != firstProduct.productDetails.productType && nextDetails.productType != "play_pass_subs") {
                                    throw IllegalArgumentException("All products should have same ProductType.")
                                }
                            }
                        }
                        /**
                         * A missing packageName key reads as an empty string through optString.
                         * The comparison is skipped for any pair in which either the first or the
                         * current entry is "play_pass_subs". The first entry is also compared with
                         * itself, which always passes.
                         */
                        val packageName = firstProduct.productDetails.json.optString("packageName")
                        for (next in paramsList) {
                            if (firstProduct.productDetails.productType != "play_pass_subs" && next.productDetails.productType != "play_pass_subs"
                                && packageName != next.productDetails.json.optString("packageName")
                            ) {
                                throw IllegalArgumentException("All products must have the same package name.")
                            }
                        }
                        val flowParams = BillingFlowParams()
                        flowParams.skuPackageNameSet = hasProducts && !paramsList[0].productDetails.json.optString("packageName").isEmpty()
                        flowParams.accountId = null
                        flowParams.obfuscatedProfileId = null
                        val hasOldSku = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                        val hasOriginalTransaction = !TextUtils.isEmpty(null)
                        if (hasOldSku != 0 && hasOriginalTransaction) {
                            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        }
                        /**
                         * The update params carry no old purchase token, replacement mode 0 and no
                         * external transaction id. So no prorationMode, oldSkuPurchaseToken or
                         * originalExternalTransactionId key reaches the bundle later.
                         */
                        val builder = SubscriptionUpdateParams(0.toByte(), 1)
                        builder.oldSkuPurchaseToken = null
                        builder.replacementMode = 0
                        builder.originalExternalTransactionId = null
                        flowParams.subscriptionUpdateParams = builder
                        /**
                         * skuList is set to an empty list, so the copy at 474 is also empty. The
                         * multi-item check at 500 then passes, and the bundle is always filled by
                         * the productList branch that starts at 581.
                         */
                        flowParams.skuList = ArrayList<Any?>()
                        flowParams.offerPersonalized = false
                        flowParams.productDetailsParamsList = zzai.zzj(paramsList)
                        val surface = BillingManager.billingClient
                        /**
                         * Everything from here to the return at 698 runs only when a service
                         * connection exists and holds a non-null service. Otherwise control skips
                         * to 700.
                         */
                        if (surface.serviceConnection?.service != null) {
                            // A connected but not ready client stops with serviceUnavailable under
                            // event code 2. Every failing check below follows the same steps: log
                            // the result with its own event code through BillingEventFactory, pass
                            // it to notifyResult, and return.
                            if (!surface.isReady()) {
                                val unit = BillingResponses.serviceUnavailable
                                surface.logEvent(BillingEventFactory.create(2, 2, unit))
                                surface.notifyResult(unit)
                                return
                            }
                            val skuList = ArrayList<Any?>()
                            skuList.addAll(flowParams.skuList as ArrayList<*>)
                            val productList = flowParams.productDetailsParamsList as zzai<*>
                            b_2.v(zzan.zza(skuList, null))
                            val firstParams = zzan.zza(productList, null) as ProductParams
                            val firstDetails = firstParams.productDetails
                            // The sku and productType of the first product decide the subscription
                            // check. Both are also passed to BuyIntentTask at 649 and to
                            // PurchaseTask at 655.
                            val sku = firstDetails.sku
                            val productType = firstDetails.productType
                            // Only the exact productType "subs" is checked against
                            // supportsSubscriptions. A "play_pass_subs" product skips this check.
                            if (productType == "subs" && !surface.supportsSubscriptions) {
                                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                                val billingResult = BillingResponses.subscriptionsNotSupported
                                surface.logEvent(BillingEventFactory.create(9, 2, billingResult))
                                surface.notifyResult(billingResult)
                                return
                            }
                            val subscriptionUpdateParams = flowParams.subscriptionUpdateParams as SubscriptionUpdateParams
                            // On this path the ids are null, replacementMode is 0 and
                            // offerPersonalized is false, so hasExtraParams equals
                            // skuPackageNameSet. Example: a packageName of "x" makes it true, and
                            // a client without supportsExtraParams then stops with code 18.
                            val hasExtraParams = flowParams.accountId as String? != null || flowParams.obfuscatedProfileId as String? != null ||
                                subscriptionUpdateParams.originalExternalTransactionId as String? != null || subscriptionUpdateParams.replacementMode != 0 ||
                                flowParams.skuPackageNameSet || flowParams.offerPersonalized
                            if (hasExtraParams && !surface.supportsExtraParams) {
                                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                                val billingResult3 = BillingResponses.extraParamsNotSupported
                                surface.logEvent(BillingEventFactory.create(18, 2, billingResult3))
                                surface.notifyResult(billingResult3)
                                return
                            }
                            if (skuList.size > 1 && !surface.supportsMultiItem) {
                                zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                                val billingResult2 = BillingResponses.multiItemNotSupported
                                surface.logEvent(BillingEventFactory.create(19, 2, billingResult2))
                                surface.notifyResult(billingResult2)
                                return
                            }
                            // productList holds the entries built from paramsList at 465. A client
                            // lacking supportsProductDetails therefore stops here with code 20
                            // whenever any product was given.
                            if (!productList.isEmpty() && !surface.supportsProductDetails) {
                                zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                                val billingResult4 = BillingResponses.productDetailsNotSupported
                                surface.logEvent(BillingEventFactory.create(20, 2, billingResult4))
                                surface.notifyResult(billingResult4)
                                return
                            }
                            val future: Future<*>?
                            val failureCode: Int
                            // Clients with extra-param support take the bundle path through
                            // BuyIntentTask, with failure code 78. Other clients get PurchaseTask
                            // with only sku and type, with failure code 80. The failure code
                            // matters only at 671, when the returned bundle is null.
                            if (surface.supportsExtraParams) {
                                val enablePendingPurchases = surface.enablePendingPurchases
                                val enableAlternativeBilling = surface.enableAlternativeBilling
                                // The bundle starts with playBillingLibraryVersion. Every key
                                // added below is put only when its value is set or non-empty, so
                                // an unset option leaves no key at all rather than a null or false
                                // entry.
                                val bundle = BundleBuilder.stringBundle("playBillingLibraryVersion", surface.libraryVersion)
                                val replacementMode = (flowParams.subscriptionUpdateParams as SubscriptionUpdateParams).replacementMode
                                if (replacementMode != 0) {
                                    bundle.putInt("prorationMode", replacementMode)
                                }
                                if (!TextUtils.isEmpty(flowParams.accountId as String?)) {
                                    bundle.putString("accountId", flowParams.accountId as String?)
                                }
                                if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId as String?)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId as String?)
                                }
                                if (flowParams.offerPersonalized) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                                }
                                val oldSkuPurchaseToken = (flowParams.subscriptionUpdateParams as SubscriptionUpdateParams).oldSkuPurchaseToken as String?
                                if (!TextUtils.isEmpty(oldSkuPurchaseToken)) {
                                    bundle.putString("oldSkuPurchaseToken", oldSkuPurchaseToken)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null)
                                }
                                val originalTransactionId = (flowParams.subscriptionUpdateParams as SubscriptionUpdateParams).originalExternalTransactionId as String?
                                if (!TextUtils.isEmpty(originalTransactionId)) {
                                    bundle.putString("originalExternalTransactionId", originalTransactionId)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null)
                                }
                                // Both flags are written only when true. A client with pending
                                // purchases or alternative billing turned off sends neither key.
                                if (enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true)
                                }
                                if (enableAlternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true)
                                }
                                if (!skuList.isEmpty()) {
                                    val detailsTokens = ArrayList<String>()
                                    ArrayList<Any?>()
                                    ArrayList<Any?>()
                                    ArrayList<Any?>()
                                    ArrayList<Any?>()
                                    val iterator = skuList.iterator()
                                    if (iterator.hasNext()) {
                                        b_2.v(iterator.next())
                                        throw NullPointerException()
                                    }
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                                    }
                                    if (skuList.size > 1) {
                                        val additionalSkus = ArrayList<String>(skuList.size - 1)
                                        val additionalSkuTypes = ArrayList<String>(skuList.size - 1)
                                        if (1 < skuList.size) {
                                            b_2.v(skuList[1])
                                            throw NullPointerException()
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                } else {
                                    // Index 0 is the primary product, which travels as sku and
                                    // productType to BuyIntentTask. Only entries above index 0 go
                                    // into additionalSkus and additionalSkuTypes, which is why
                                    // both lists are sized productList.size - 1.
                                    val additionalSkus = ArrayList<String>(productList.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(productList.size - 1)
                                    val detailsTokens = ArrayList<String>()
                                    val offerTokens = ArrayList<String>()
                                    val serializedDocids = ArrayList<String>()
                                    var index = 0
                                    // Each product adds its offerToken without any condition.
                                    // Details tokens and serialized docids are added only when
                                    // non-empty. Example: three products, with a details token
                                    // only on the second, give offerTokens size 3, detailsTokens
                                    // size 1 and additionalSkus size 2.
                                    while (index < productList.size) {
                                        val params = productList[index] as ProductParams
                                        val details = params.productDetails
                                        if (!details.skuDetailsToken.isEmpty()) {
                                            detailsTokens.add(details.skuDetailsToken)
                                        }
                                        offerTokens.add(params.offerToken)
                                        if (!TextUtils.isEmpty(details.serializedDocid)) {
                                            serializedDocids.add(details.serializedDocid)
                                        }
                                        if (index > 0) {
                                            additionalSkus.add((productList[index] as ProductParams).productDetails.sku)
                                            additionalSkuTypes.add((productList[index] as ProductParams).productDetails.productType)
                                        }
                                        index++
                                    }
                                    // This branch always puts SKU_OFFER_ID_TOKEN_LIST, even when
                                    // the list is empty. So whenever the product branch ran, the
                                    // check at 615 stops clients lacking supportsOfferIdTokens.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                                    }
                                    if (!serializedDocids.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                }
                                // The check tests whether the key is present, not what the list
                                // holds. The result is reported under event code 21.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !surface.supportsOfferIdTokens) {
                                    val billingResult5 = BillingResponses.offerIdTokensNotSupported
                                    surface.logEvent(BillingEventFactory.create(21, 2, billingResult5))
                                    surface.notifyResult(billingResult5)
                                    return
                                }
                                // hasSkuPackageName records whether skuPackageName was put into
                                // the bundle, and it feeds the choice of requestVersion at 646.
                                // Its value mirrors the packageName test at 450, but here it is
                                // read from firstParams.
                                val hasSkuPackageName: Int
                                if (!TextUtils.isEmpty(firstParams.productDetails.json.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstParams.productDetails.json.optString("packageName"))
                                    hasSkuPackageName = 1
                                } else {
                                    hasSkuPackageName = 0
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null)
                                }
                                // When the launching activity's intent carries PROXY_PACKAGE, the
                                // bundle gets that package name and its installed versionName. If
                                // the package manager cannot resolve the package, "package not
                                // found" is stored instead. A null intent only skips this step.
                                val intent = activity.intent
                                if (intent == null) {
                                    zzb.zzk("BillingClient", "Activity's intent is null.")
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                    bundle.putString("proxyPackage", proxyPackage)
                                    try {
                                        bundle.putString(
                                            "proxyPackageVersion",
                                            surface.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                        )
                                    } catch (e2: PackageManager.NameNotFoundException) {
                                        bundle.putString("proxyPackageVersion", "package not found")
                                    }
                                }
                                // The first matching case wins. It is 17 when product details are
                                // supported and productList is non-empty, else 15 when
                                // skuPackageName was put and is supported, else 9 with pending
                                // purchases, else 6. Example: supportsProductDetails plus one
                                // product gives 17, whatever the other flags are.
                                val requestVersion = if (surface.supportsProductDetails && !productList.isEmpty()) 17
                                else if (surface.supportsSkuPackageName && hasSkuPackageName != 0) 15
                                else if (surface.enablePendingPurchases) 9 else 6
                                // Both tasks run through executeAsync with 5000 ms and uiHandler.
                                // A null Future is handled at 659 as serviceUnavailable with event
                                // 25.
                                future = surface.executeAsync(
                                    BuyIntentTask(surface, requestVersion, sku, productType, flowParams, bundle),
                                    5000L, null, surface.uiHandler
                                )
                                failureCode = 78
                            } else {
                                future = surface.executeAsync(PurchaseTask(surface, sku, productType, 2), 5000L, null, surface.uiHandler)
                                failureCode = 80
                            }
                            try {
                                if (future == null) {
                                    val unit = BillingResponses.serviceUnavailable
                                    surface.logEvent(BillingEventFactory.create(25, 2, unit))
                                    surface.notifyResult(unit)
                                    return
                                }
                                // future.get waits up to 5000 ms. TimeoutException and
                                // CancellationException are reported as serviceTimeout with event
                                // 4. Any other exception in this try block is reported as
                                // serviceUnavailable with event 5.
                                val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                val responseCode = zzb.zzb(bundle, "BillingClient")
                                val debugMessage = zzb.zzg(bundle, "BillingClient")
                                // Any nonzero response code ends the flow with a result built from
                                // that code and the debug message. The event code is 23 when a
                                // bundle came back, and otherwise the branch's failureCode, 78 or
                                // 80.
                                if (responseCode != 0) {
                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                    val billingResult = BillingResponses.of(responseCode, debugMessage)
                                    surface.logEvent(BillingEventFactory.create(if (bundle != null) 23 else failureCode, 2, billingResult))
                                    surface.notifyResult(billingResult)
                                    return
                                }
                                // Only with response code 0 is the BUY_INTENT PendingIntent from
                                // the bundle put into an intent for ProxyBillingActivity and
                                // started from activity. If the bundle is null at this point, the
                                // !! throws, and the catch at 690 turns that into
                                // serviceUnavailable.
                                val intent = Intent(activity, ProxyBillingActivity::class.java)
                                intent.putExtra("BUY_INTENT", bundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                activity.startActivity(intent)
                            } catch (e2: TimeoutException) {
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e2)
                                val timeoutResult = BillingResponses.serviceTimeout
                                surface.logEvent(BillingEventFactory.create(4, 2, timeoutResult))
                                surface.notifyResult(timeoutResult)
                                return
                            } catch (e2: CancellationException) {
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e2)
                                val timeoutResult = BillingResponses.serviceTimeout
                                surface.logEvent(BillingEventFactory.create(4, 2, timeoutResult))
                                surface.notifyResult(timeoutResult)
                                return
                            } catch (e2: Exception) {
                                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e2)
                                val unit = BillingResponses.serviceUnavailable
                                surface.logEvent(BillingEventFactory.create(5, 2, unit))
                                surface.notifyResult(unit)
                                return
                            }
                            val okResult = BillingResponses.ok
                            return
                        }
                        /**
                         * This is reached only when the connection or its service is null. That
                         * case is logged with serviceNotConnected under event code 12.
                         */
                        surface.logEvent(BillingEventFactory.create(12, 2, BillingResponses.serviceNotConnected))
