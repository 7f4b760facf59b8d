/*
 * Runs a network speed test screen in three stages: ping, download and upload. onViewCreated binds
 * the views, starts the ping animation, registers the back handlers and checks connectivity. The
 * start button leads to prepareTest, which shows the Wi-Fi name and requests a server list over
 * OkHttp. The callback classes that follow drive measurePing and the later stages. Results come
 * back through updateStage and showResult, which copy each figure into the shared
 * JunkScanViewModel. The shouldContinue flag is shared by all stages and stops further progress
 * once it is false. It is cleared on failure, error, stop and destroy, and set again by resetUi.
 */
package com.alterel.junk.cleaner.dradavo.speedtest

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.battery.GeneralHolder
import app.dialogs.ResultDialogFragment
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.media2.MediaHelper
import app.net.TimedCallback
import app.speedtest.SpeedTestClickListener
import app.speedtest.SpeedTestLatencyCallback
import app.speedtest.SpeedTestLazyFactory
import app.speedtest.SpeedTestLifecycleCoroutine
import app.speedtest.ServerListCallback
import app.util.AnimListener
import app.speedtest.SpeedTestWaitCoroutine
import app.ui.binding.SpeedTestViewHolder
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.createIntAnimator
import app.util.playLottie
import app.util.runFloatAnimation
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.speedtest.wifiview.NumberRunningTextView
import com.google.android.material.card.MaterialCardView
import java.text.DecimalFormat
import java.util.UUID
import kotlinx.coroutines.launch
import okhttp3.Request
import ui.ActionLambda

class SpeedTestFragment : AllFilesAccessFragment() {

    @JvmField
    var binding: SpeedTestViewHolder? = null
    val viewModel by activityViewModels<JunkScanViewModel>()

    @JvmField
    val lazyAction = lazy(SpeedTestLazyFactory(this, 0))

    /**
     * Formats with exactly two decimals, so 3.14159 becomes "3.14".
     */
    @JvmField
    val decimalFormat = DecimalFormat("0.00")
    /**
     * Prefix for the ping URL that measurePing builds.
     */
    @JvmField
    var baseUrl = "http://"
    /**
     * Gate checked by updateStage and by showResult's upload branch before they start the next
     * step. It is false after showFailure, showErrorDialog, onStop or onDestroy, and true again
     * only after resetUi.
     */
    @JvmField
    var shouldContinue = true
    @JvmField
    val samples = LongArray(10)
    /**
     * Sent as the guid query parameter on each ping request.
     */
    @JvmField
    var guid = ""

    @JvmField
    var stage = 0
    /**
     * Read by showResult for type 1. downloadSpeed is read for type 2 and uploadSpeed for any
     * other type.
     */
    @JvmField
    var pingTime = 0L
    @JvmField
    var uploadSpeed = 0.0
    @JvmField
    var downloadSpeed = 0.0
    @JvmField
    var isTesting = false
    @JvmField
    var isPaused = false

    /**
     * Created from SpeedTestLazyFactory with selector 2 on first use. showErrorDialog casts it to
     * ResultDialogFragment.
     */
    @JvmField
    val errorDialog = lazy(SpeedTestLazyFactory(this, 2))

    /**
     * Switches the screen to the failure card and stops further stages. The toast appears only
     * when b is true and the fragment is still attached with a context.
     */
    fun showFailure(view: SpeedTestViewHolder, b: Boolean) {
        shouldContinue = false
        view.testingContainer.setVisibility(View.GONE)
        view.failureCard.setVisibility(View.VISIBLE)
        view.resultContainer.setVisibility(View.GONE)
        if (!b) return
        if (!isAdded) return
        if (getContext() == null) return
        val ctx = requireContext()
        Toast.makeText(ctx, getString(R.string.speed_test_network_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * The failure event is logged even when the fragment is detached and no dialog can be shown.
     */
    fun showErrorDialog() {
        AnalyticsLogger.logEvent2("ST_FAIL")
        shouldContinue = false
        if (getContext() == null) return
        if (!isAdded) return
        val dialog = errorDialog.value as ResultDialogFragment
        val fm = getParentFragmentManager()
        try {
            // The dialog is a single lazy instance, so the isAdded check stops it being shown
            // twice. Any exception thrown by show is caught and printed instead of propagating.
            if (!dialog.isAdded) {
                dialog.show(fm, dialog.dialogTag)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Same lookup pattern as the other screens: 21 children are checked, and the root must be
        // a RelativeLayout.
        val inflate = inflater.inflate(2131559020, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id.
        var id = 2131364231
        val frameLayout = i_2.g(2131364231, inflate) as FrameLayout?
        if (frameLayout != null) {
            id = 2131364348
            val downloadIcon = i_2.g(2131364348, inflate) as ImageView?
            if (downloadIcon != null) {
                id = 2131364368
                val ivPing = i_2.g(2131364368, inflate) as ImageView?
                if (ivPing != null) {
                    id = 2131364397
                    val uploadIcon = i_2.g(2131364397, inflate) as ImageView?
                    if (uploadIcon != null) {
                        id = 2131364452
                        val failureCard = i_2.g(2131364452, inflate) as MaterialCardView?
                        if (failureCard != null) {
                            id = 2131364480
                            val linearLayout = i_2.g(2131364480, inflate) as LinearLayout?
                            if (linearLayout != null) {
                                id = 2131364493
                                val testingContainer = i_2.g(2131364493, inflate) as MaterialCardView?
                                if (testingContainer != null) {
                                    id = 2131364507
                                    val resultContainer = i_2.g(2131364507, inflate) as LinearLayout?
                                    if (resultContainer != null) {
                                        id = 2131364523
                                        val lottieView = i_2.g(2131364523, inflate) as LottieAnimationView?
                                        if (lottieView != null) {
                                            id = 2131364529
                                            val lottieViewPing = i_2.g(2131364529, inflate) as LottieAnimationView?
                                            if (lottieViewPing != null) {
                                                id = 2131364530
                                                val lottieViewDown = i_2.g(2131364530, inflate) as LottieAnimationView?
                                                if (lottieViewDown != null) {
                                                    id = 2131364534
                                                    val statusText = i_2.g(2131364534, inflate) as TextView?
                                                    if (statusText != null) {
                                                        id = 2131364973
                                                        val relativeLayout = i_2.g(2131364973, inflate) as RelativeLayout?
                                                        if (relativeLayout != null) {
                                                            id = 2131365215
                                                            val toolbar = i_2.g(2131365215, inflate) as AppToolbar?
                                                            if (toolbar != null) {
                                                                id = 2131365236
                                                                val startButton = i_2.g(2131365236, inflate) as TextView?
                                                                if (startButton != null) {
                                                                    id = 2131365280
                                                                    val tvDownload = i_2.g(2131365280, inflate) as NumberRunningTextView?
                                                                    if (tvDownload != null) {
                                                                        id = 2131365318
                                                                        val valueText = i_2.g(2131365318, inflate) as TextView?
                                                                        if (valueText != null) {
                                                                            id = 2131365324
                                                                            val tvPing = i_2.g(2131365324, inflate) as NumberRunningTextView?
                                                                            if (tvPing != null) {
                                                                                id = 2131365325
                                                                                val textView = i_2.g(2131365325, inflate) as TextView?
                                                                                if (textView != null) {
                                                                                    id = 2131365376
                                                                                    val tvUpload = i_2.g(2131365376, inflate) as NumberRunningTextView?
                                                                                    if (tvUpload != null) {
                                                                                        id = 2131365454
                                                                                        val ssidText = i_2.g(2131365454, inflate) as TextView?
                                                                                        if (ssidText != null) {
                                                                                            // binding stays null unless every lookup succeeded.
                                                                                            // All later code reads it with a null check.
                                                                                            val root = inflate as RelativeLayout
                                                                                            binding = SpeedTestViewHolder(root, frameLayout, downloadIcon,
                                                                                                    ivPing, uploadIcon, failureCard, linearLayout,
                                                                                                    testingContainer, resultContainer, lottieView,
                                                                                                    lottieViewPing, lottieViewDown, statusText,
                                                                                                    relativeLayout, toolbar, startButton, tvDownload,
                                                                                                    valueText, tvPing, textView, tvUpload, ssidText)
                                                                                            return root
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + inflate.resources.getResourceName(id)
        throw NullPointerException(message)
    }

    override fun onDestroy() {
        // Clearing the flag here, and in onStop, keeps callbacks still in flight from starting
        // another stage after the screen has gone.
        shouldContinue = false
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        shouldContinue = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = g_2.o()
        // The test time is stored on every view creation, before the test itself has run.
        settings.lastSpeedTestTime = System.currentTimeMillis()
        AnalyticsLogger.logEvent2("ST_PAGE")
        binding?.toolbar?.backBtn?.setOnClickListener(SpeedTestClickListener(this, 1))

        val lazyBackCallback = lazy(SpeedTestLazyFactory(this, 1))
        // Reading value creates the back callback from selector 1 at once. It is removed together
        // with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, lazyBackCallback.value as OnBackPressedCallback)

        val b = binding
        if (b != null) {
            b.toolbar.setColorResId(2131100240)
            b.lottieViewPing.playLottie("net_ping_loop.json", -1)
            // Counts from 0 to 70 over 1000 ms and passes each value to ActionLambda with the
            // binding.
            createIntAnimator(this, 0, 70, 1000L, true) { ActionLambda(b, 18)(it) }
            val pingToDown = b.lottieViewDown
            // The ping-to-download animation is loaded but kept hidden, so updateStage only has to
            // make it visible and play it.
            pingToDown.setVisibility(View.GONE)
            pingToDown.setAnimation("net_ping_to_down.json")
        }
        lifecycleScope.launch(block = SpeedTestLifecycleCoroutine(this, null))

        val b2 = binding
        if (b2 != null) {
            if (getContext() != null && isAdded) {
                val context = requireContext()
                // Without a network the failure card and toast appear immediately, but the start
                // button is still wired below.
                if (!AppUtils.isNetworkAvailable(context)) {
                    showFailure(b2, true)
                }
            }
            b2.startButton.setOnClickListener(SpeedTestClickListener(this, 0))
        }
    }

    /**
     * Stage 1 (ping done) shows the ping and plays the ping-to-download animation, at whose end the
     * download starts (AnimListener); stage 2 shows the download speed, stage 3 the upload speed.
     */
    fun updateStage(stage: Int) {
        // Returns early when the view has been destroyed, so late network results do nothing.
        val b = binding ?: return
        showResult(this, stage)
        if (stage == 1 && shouldContinue) {
            b.lottieViewPing.visibility = View.GONE
            startBlink(b.downloadIcon)
            val pingToDown = b.lottieViewDown
            pingToDown.visibility = View.VISIBLE
            // Removing old listeners first means a repeated stage 1 attaches just one
            // AnimListener, so the download starts at most once per animation.
            pingToDown.removeAllAnimatorListeners()
            pingToDown.addAnimatorListener(AnimListener(1, b, this))
            pingToDown.playAnimation()
        }
    }

    companion object {
        /** Where the speed test servers are listed (a JSON array with each server's "host"). */
        @JvmField
        var serverListUrl = "https://www.speedtest.net/api/js/servers?engine=js&https_functional=true&limit=3"

        @JvmStatic
        fun measurePing(fragment: SpeedTestFragment) {
            val guid = fragment.guid
            val baseUrl = fragment.baseUrl
            val builder = StringBuilder()
            builder.append(baseUrl)
            builder.append("hello?")
            builder.append("nocache=")
            builder.append(UUID.randomUUID().toString())
            builder.append("&guid=")
            builder.append(guid)
            val url = builder.toString()
            // The URL is built first, but no request is sent when the view is already gone.
            val b = fragment.binding ?: return

            val holder = GeneralHolder.getInstance()
            val callback = SpeedTestLatencyCallback(fragment, b)
            val request = Request.Builder().also {
                it.url(url)
                it.method("GET", null)
            }.build()
            val call = holder.factory.newCall(request)

            // Taken immediately before enqueue and handed to TimedCallback together with the
            // latency callback.
            val startTime = System.currentTimeMillis()
            call.enqueue(TimedCallback(holder, startTime, callback))
        }

        @JvmStatic
        fun resetUi(fragment: SpeedTestFragment, b: SpeedTestViewHolder) {
            fragment.shouldContinue = true
            fragment.isTesting = false

            b.valueText.setText("0")
            b.statusText.setText(fragment.getString(R.string.speed_test_tips))
            b.ivPing.setVisibility(View.VISIBLE)
            b.tvPing.setVisibility(View.INVISIBLE)
            b.downloadIcon.setVisibility(View.VISIBLE)
            b.tvDownload.setVisibility(View.INVISIBLE)
            b.uploadIcon.setVisibility(View.VISIBLE)
            b.tvUpload.setVisibility(View.INVISIBLE)

            // Stops the infinite blinks started by startBlink, which would otherwise keep running.
            b.ivPing.clearAnimation()
            b.uploadIcon.clearAnimation()
            b.downloadIcon.clearAnimation()
            b.valueText.clearAnimation()
            b.resultContainer.clearAnimation()
        }

        @JvmStatic
        fun showResult(fragment: SpeedTestFragment, type: Int) {
            val b = fragment.binding ?: return
            var icon: ImageView
            var runningText: NumberRunningTextView
            var numericValue: Double
            var pingValue: Long = 0
            if (1 == type) {
                icon = b.ivPing
                icon.clearAnimation()
                runningText = b.tvPing
                pingValue = fragment.pingTime
                numericValue = 0.0
            } else if (2 == type) {
                icon = b.downloadIcon
                icon.clearAnimation()
                runningText = b.tvDownload
                numericValue = fragment.downloadSpeed
            } else {
                icon = b.uploadIcon
                icon.clearAnimation()
                runningText = b.tvUpload
                numericValue = fragment.uploadSpeed
            }
            icon.setVisibility(View.GONE)
            runningText.setVisibility(View.VISIBLE)
            // Runs a value from 0 to 1 over 1000 ms and passes each step to ActionLambda with the
            // number view.
            runFloatAnimation(fragment, 0.0f, 1.0f, 1000L) { ActionLambda(runningText, 19)(it) }
            val viewModel = fragment.viewModel
            if (1 == type) {
                // Ping is written as a whole number into bytesTotalF. For example, pingTime 42
                // shows "42".
                runningText.setText(pingValue.toString())
                viewModel.bytesTotalF = pingValue
            } else {
                // Speeds are shown through Double.toString, so 12.5 appears as "12.5" and is
                // stored as 12.5f in ratioA for download or ratioB for upload.
                runningText.setText(numericValue.toString())
                if (2 == type) {
                    viewModel.ratioA = numericValue.toFloat()
                } else {
                    viewModel.ratioB = numericValue.toFloat()
                    // Upload is the last stage, so success is logged here. The follow-up coroutine
                    // starts only if no stop or failure has cleared shouldContinue.
                    AnalyticsLogger.logEvent2("ST_SUC")
                    if (!fragment.shouldContinue) return
                    fragment.lifecycleScope.launch(block = SpeedTestWaitCoroutine(fragment, null))
                }
            }
        }

        @JvmStatic
        fun prepareTest(fragment: SpeedTestFragment, b: SpeedTestViewHolder) {
            b.testingContainer.setVisibility(View.VISIBLE)
            b.failureCard.setVisibility(View.GONE)
            b.resultContainer.setVisibility(View.GONE)
            val context = fragment.context!!
            val wm = context.getApplicationContext().getSystemService("wifi") as WifiManager?
            var ssid = if (wm != null) wm.connectionInfo.ssid else ""
            var displaySsid = "<unknown ssid>"
            // Falls back to the active network's extra info, then to the configured network list.
            if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid.trim(), true)) {
                var info: NetworkInfo?
                try {
                    val cm = context.getSystemService("connectivity") as ConnectivityManager?
                    info = if (cm != null) cm.activeNetworkInfo else null
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    info = null
                }
                if (info != null && info.isConnected && info.extraInfo != null) {
                    // Quote marks are removed from the network's extra info, so "\"Home\"" becomes
                    // "Home".
                    ssid = info.extraInfo.replace("\"", "")
                }
            }
            // If both sources fail, the name comes from the configured network whose networkId
            // matches the current connection. If there is no match or the lookup throws, "<unknown
            // ssid>" is shown.
            if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid.trim(), true)) {
                displaySsid = ssid
            } else {
                try {
                    val wm2 = context.getApplicationContext().getSystemService("wifi") as WifiManager?
                    if (wm2 != null) {
                        val info = wm2.getConnectionInfo()
                        if (info != null) {
                            val networkId = info.getNetworkId()
                            val configs = wm2.getConfiguredNetworks()
                            for (config in configs) {
                                if (config.networkId == networkId) {
                                    displaySsid = config.SSID
                                    break
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            b.ssidText.setText(fragment.getString(R.string.speed_test_wifi_name, displaySsid))
            startBlink(b.ivPing)
            // Binding is checked again so that no server request is sent once the view is gone.
            val b2 = fragment.binding ?: return
            b2.statusText.setText(fragment.getString(R.string.speed_test_tips))

            val holder = GeneralHolder.getInstance()
            val callback = MediaHelper(fragment, 9)
            val request = Request.Builder().also {
                // The server list is fetched with a limit of 3, and the result is handled by the
                // MediaHelper callback.
                // The speedtest.servers setting (a system property), where set, names another list.
                it.url(System.getProperty("speedtest.servers", serverListUrl))
                it.method("GET", null)
            }.build()
            val call = holder.factory.newCall(request)
            // ServerListCallback receives the response together with the MediaHelper callback
            // built with selector 9.
            call.enqueue(ServerListCallback(holder, callback))
        }

        @JvmStatic
        fun startBlink(view: ImageView) {
            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.setDuration(500)
            anim.setStartOffset(5)
            anim.setRepeatMode(Animation.REVERSE)
            anim.setRepeatCount(Animation.INFINITE)
            view.startAnimation(anim)
        }
    }
}
