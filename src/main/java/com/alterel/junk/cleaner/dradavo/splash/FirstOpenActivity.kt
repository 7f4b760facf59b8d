/*
 * Shows a one-time guide screen with two buttons and a message, and logs analytics events for
 * showing the page, going back and the permission result. onCreate looks up each required child
 * view in turn, builds the binding only when all five exist, then sets up the window, click
 * listeners, message text and a shake animation. Going back and a successful permission result
 * both lead into MainActivity. A back press uses a plain intent plus an optional interstitial,
 * while a grant opens a destination in the nav_main graph through a pending intent.
 */
package com.alterel.junk.cleaner.dradavo.splash

import com.facebook.appevents.i_2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDeepLinkBuilder
import app.ads.LazyValueFactory
import app.ads.appopen.InterstitialManager
import app.binding.ClockSettingBinding
import app.junk.scan.BaseActivity
import app.splash.FirstOpenClickListener
import app.splash.UnitFunction
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.R
import com.google.android.gms.ads.AdRequest

class FirstOpenActivity : BaseActivity() {
    /**
     * Assigned once in onCreate, only after every child view has been found; the ?. calls there do
     * nothing if it stays null.
     */
    var binding: ClockSettingBinding? = null

    /**
     * Starts MainActivity first, then shows the interstitial on top only when InterstitialManager
     * reports one ready. The slide transition is set last so it applies to the activity switch
     * just requested.
     */
    fun navigateToMain() {
        startActivity(Intent(this@FirstOpenActivity, MainActivity::class.java))
        val request: AdRequest? = InterstitialManager.adRequest
        if (InterstitialManager.isInterstitialReady()) {
            InterstitialManager.showInterstitial(
                this,
                UnitFunction.onShowStarted,
                LazyValueFactory(this, 7) as () -> Unit,
                UnitFunction.onShowFinished
            )
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onBackPressed() {
        AnalyticsLogger.logEvent2("GUIDE_PERM_BACK")
        navigateToMain()
        // Finishing after navigateToMain takes this guide off the back stack, so going back from
        // MainActivity does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, because the root becomes the content view
        // through setContentView.
        val rootView = layoutInflater.inflate(2131558875, null, false)
        // Id of the view being looked up, reported if it is missing
        var viewId = 2131364341
        // viewId is updated before each lookup, so when one returns null the error path below
        // names the first missing view. For example, if the first two views are found and the
        // third returns null, viewId is 2131365270.
        val btnAllow = i_2.g(2131364341, rootView) as ImageView?
        if (btnAllow != null) {
            viewId = 2131365244
            val tvDesc = i_2.g(2131365244, rootView) as TextView?
            if (tvDesc != null) {
                viewId = 2131365270
                val tvTitle = i_2.g(2131365270, rootView) as TextView?
                if (tvTitle != null) {
                    viewId = 2131365310
                    val tvNo = i_2.g(2131365310, rootView) as TextView?
                    if (tvNo != null) {
                        viewId = 2131365361
                        val tvYes = i_2.g(2131365361, rootView) as TextView?
                        if (tvYes != null) {
                            // The root is cast directly, so a layout whose root is not a
                            // ConstraintLayout throws ClassCastException here.
                            val layout = rootView as ConstraintLayout
                            binding = ClockSettingBinding(
                                layout,
                                btnAllow,
                                tvDesc,
                                tvTitle,
                                tvNo,
                                tvYes
                            )
                            setContentView(layout)

                            window.clearFlags(67108864)
                            window.decorView.systemUiVisibility = 1280
                            window.addFlags(Int.MIN_VALUE)
                            window.statusBarColor = 0
                            AnalyticsLogger.logEvent2("GUIDE_PERM_PAGE")

                            // Both buttons share one listener class; the second argument, 0 or 1,
                            // is all that sets the two listeners apart.
                            binding?.secondaryButton?.setOnClickListener(FirstOpenClickListener(this, 0))

                            binding?.actionButton?.setOnClickListener(FirstOpenClickListener(this, 1))

                            // On API 24 and above fromHtml is called with flags 0, and older
                            // versions use the one-argument form. Either way toString drops the
                            // styling spans, so messageText gets plain text only.
                            val str = getString(2131953392)
                            val styledString = if (Build.VERSION.SDK_INT >= 24) {
                                val styledText =
                                    Html.fromHtml(str, 0)
                                styledText.toString()
                            } else {
                                Html.fromHtml(str).toString()
                            }
                            binding?.messageText?.text = styledString
                            val shakeAnimation = AnimationUtils.loadAnimation(
                                this,
                                R.anim.first_open_shake
                            )
                            // Started as soon as the screen is set up, so the action button moves
                            // as the guide appears.
                            binding?.actionButton?.startAnimation(shakeAnimation)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the id into
        // its resource name for the message.
        val missingId = rootView.resources.getResourceName(viewId)
        throw NullPointerException(
            "Missing required view with ID: " + missingId
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1001 with a non-empty result whose first entry is 0 counts as success.
        // Any other code, an empty array or a different first value logs GUIDE_PERM_FAIL.
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            AnalyticsLogger.logEvent2("GUIDE_PERM_SUC")
            // Builds a pending intent that opens MainActivity at a destination of nav_main and
            // sends it at once. This activity is not finished on this path.
            NavDeepLinkBuilder(this)
                .setGraph(R.xml.nav_main)
                .setDestination(2131363601)
                .setComponentName(MainActivity::class.java)
                .createPendingIntent().send()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            return
        }
        AnalyticsLogger.logEvent2("GUIDE_PERM_FAIL")
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
