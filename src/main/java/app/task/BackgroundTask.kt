/*
 * A Callable whose work is chosen by taskType, with target holding the input that type expects.
 * Type 0 probes which billing API levels the connected service accepts, stores the results on the
 * billing client and reports success or failure through the holder. Type 1 wraps a JS reply proxy
 * in a new AppOpenManager. Type 2 renders a view to a small Base64 JPEG. Any other type runs a
 * locked sequence of calls on an R1.c_2 instance.
 */
package app.task

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import app.webview.AppOpenManager
import com.google.android.gms.internal.play_billing.zzab
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzfz
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzgg
import com.google.android.gms.internal.play_billing.zzgk
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/**
 * target must match taskType, because call casts it without checking; a mismatch throws
 * ClassCastException.
 */
class BackgroundTask(
    val target: Any,
    val taskType: Int
) : Callable<Any?> {

    // Captures a low-quality JPEG snapshot of the given view
    constructor(view: View) : this(WeakReference(view), CALC_THUMBNAIL)

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (taskType) {
            CHECK_SUBSCRIPTION -> checkSubscriptionSupport()
            CALC_PARAM_WITH_CALLBACK -> {
                val callback = target as JsReplyProxyBoundaryInterface
                // Nothing is computed here: the result is a new AppOpenManager holding the proxy.
                val validator = AppOpenManager()
                validator.replyProxy = callback
                validator
            }
            CALC_THUMBNAIL -> {
                @Suppress("UNCHECKED_CAST")
                val view = (target as WeakReference<View>).get()
                // The view may have been collected, or not yet measured; createBitmap rejects a
                // zero size, so an empty string is returned instead.
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 uses two bytes per pixel and has no alpha; a 100 by 50 view needs
                    // 10,000 bytes.
                    val bitmap = Bitmap.createBitmap(
                        view.width,
                        view.height,
                        Bitmap.Config.RGB_565
                    )
                    view.draw(Canvas(bitmap))
                    val stream = ByteArrayOutputStream()
                    // Quality 10 out of 100 keeps the output small, and NO_WRAP keeps the Base64
                    // text on one line.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                    Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                } else {
                    ""
                }
            }
            else -> {
                // Handles every taskType not matched above; the body runs under the helper's
                // monitor, so it cannot interleave with other code synchronized on the same
                // object, and the result is null.
                val helper = target as R1.c_2
                synchronized(helper) {
                    val journal = helper.k
                    if (journal != null) {
                        helper.w()
                        if (helper.j()) {
                            helper.u()
                            helper.m = 0
                        }
                    }
                }
                null
            }
        }
    }

    /**
     * Finds the highest billing API versions supported for subscriptions and
     * in-app items, records them on the billing client and reports the result.
     */
    @Suppress("DEPRECATION")
    private fun checkSubscriptionSupport(): Any? {
        // Results go to the client held by the holder; the method itself returns nothing useful.
        val holder = target as BillingHolder

        synchronized(holder.lock) {}

        val params: Bundle? = if (!TextUtils.isEmpty(null)) {
            Bundle().apply { putString("accountName", null) }
        } else {
            null
        }

        // Starts non-zero, so an exception before any probe answers leaves the outcome as failure.
        var responseCode = 3
        var errorDebugMessage: String? = null
        var errorCode = 0
        try {
            val packageName = holder.billingClient.context.packageName

            // --- Subscriptions support ---
            var version = 22
            // Walks down from 22 and stops at the first level that answers 0; if none does,
            // version ends at 2, so the test version >= 3 below means that some level answered 0.
            while (version >= 3) {
                responseCode =
                    if (params == null)
                        holder.billingClient.service!!.zzy(version, packageName, "subs")
                    else
                        holder.billingClient.service!!.zzc(version, packageName, "subs", params)
                if (responseCode == 0) {
                    zzb.zzj(
                        "BillingClient",
                        "highestLevelSupportedForSubs: $version"
                    )
                    break
                }
                version--
            }
            holder.billingClient.subscriptionsSupported = version >= 3
            if (version < 3) {
                zzb.zzj(
                    "BillingClient",
                    "In-app billing API does not support subscription on this device."
                )
                // errorCode is only read into the failure log payload below.
                errorCode = 9
            } else {
                errorCode = 1
            }

            // --- In-app support ---
            for (v in 22 downTo 3) {
                // Unlike the subscription loop, a match is stored in highestInApp; if nothing
                // answers 0, highestInApp keeps its earlier value.
                responseCode =
                    if (params == null)
                        holder.billingClient.service!!.zzy(v, packageName, "inapp")
                    else
                        holder.billingClient.service!!.zzc(v, packageName, "inapp", params)
                if (responseCode == 0) {
                    holder.billingClient.highestInApp = v
                    zzb.zzj(
                        "BillingClient",
                        "mHighestLevelSupportedForInApp: $v"
                    )
                    break
                }
            }

            // Record which API levels the in-app service supports
            val highestInApp = holder.billingClient.highestInApp
            // Each flag is true when the highest level reaches its threshold; a value of 19 sets
            // the flags from 19 down to 6 and leaves 20 and 21 false.
            holder.billingClient.supportsVersion21 = highestInApp >= 21
            holder.billingClient.supportsVersion20 = highestInApp >= 20
            holder.billingClient.supportsVersion19 = highestInApp >= 19
            holder.billingClient.supportsVersion17 = highestInApp >= 17
            holder.billingClient.supportsVersion16 = highestInApp >= 16
            holder.billingClient.supportsVersion15 = highestInApp >= 15
            holder.billingClient.supportsVersion14 = highestInApp >= 14
            holder.billingClient.supportsVersion9 = highestInApp >= 9
            holder.billingClient.supportsVersion6 = highestInApp >= 6

            if (highestInApp < 3) {
                zzb.zzk(
                    "BillingClient",
                    "In-app billing API version 3 is not supported on this device."
                )
                errorCode = 36
            }

            // The in-app loop always runs and overwrites responseCode, so success here depends on
            // the in-app probe alone, not on the subscription result.
            if (responseCode == 0) {
                holder.billingClient.connectionState = 2
                holder.billingClient.listener?.onBillingSetupFinished(holder.billingClient.supportsVersion21)
            } else {
                // Clearing the service means the client has to reconnect before it can be used
                // again.
                holder.billingClient.connectionState = 0
                holder.billingClient.service = null
            }
        } catch (e: Exception) {
            zzb.zzl(
                "BillingClient",
                "Exception while checking if billing is supported; try to reconnect",
                e
            )
            // Each exception type gets its own code, and any type not listed gets 42.
            errorCode = when (e) {
                is DeadObjectException -> 101
                is RemoteException -> 100
                is SecurityException -> 102
                else -> 42
            }
            if (errorCode == 42) {
                // Only the unlisted case keeps a debug message, cut to 70 characters; a
                // 90-character message keeps its first 70.
                var message = e.javaClass.simpleName + ": " + zzab.zzb(e.message)
                if (message.length > 70) {
                    message = message.substring(0, 70)
                }
                errorDebugMessage = message
            }
            holder.billingClient.connectionState = 0
            holder.billingClient.service = null
        }

        // The outcome is reported after the try, so both the success path and the failure path end
        // by updating the holder's state.
        if (responseCode == 0) {
            holder.billingClient.sendResult(BillingCodes.errorCode(6))
            holder.updateState(BillingConstants.connected)
        } else {
            val billingClient = holder.billingClient
            val info = BillingConstants.failed
            // If building the payload throws, the error is logged and logEvent receives null.
            val logPayload: zzga? = try {
                val infoBuilder: zzgg = zzgk.zzy()
                infoBuilder.zzn(info.responseCode)
                infoBuilder.zzm(info.debugMessage)
                infoBuilder.zzo(errorCode)
                if (errorDebugMessage != null) {
                    infoBuilder.zzl(errorDebugMessage)
                }
                val builder: zzfz = zzga.zzy()
                builder.zzl(infoBuilder)
                builder.zzn(6)
                builder.zzf() as zzga
            } catch (e: Exception) {
                zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                null
            }
            billingClient.logEvent(logPayload)
            holder.updateState(BillingConstants.failed)
        }

        // Always null; callers learn the outcome from the holder and the billing client.
        return null
    }

    companion object {
        private const val CHECK_SUBSCRIPTION = 0
        private const val CALC_PARAM_WITH_CALLBACK = 1
        private const val CALC_THUMBNAIL = 2
    }
}
