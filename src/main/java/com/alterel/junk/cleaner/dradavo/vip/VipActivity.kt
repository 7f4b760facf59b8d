/*
 * Runs the upgrade screen. onCreate inflates activity_vip, checks every required view, builds
 * VipBinding, and draws under a transparent status bar. It then fills the price texts from
 * BillingManager.billingVersion and gives each tappable view a VipClickListener with its own code.
 * Leaving goes through exitActivity, which opens MainActivity when the screen was launched with a
 * nonzero NOTIFICATION_FORM_TYPE and otherwise just finishes. Analytics events record when the
 * screen opens and, unless vipStatus2 is set, when it is destroyed.
 */
package com.alterel.junk.cleaner.dradavo.vip

import com.facebook.appevents.AppEventsSettings
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.junk.scan.BaseActivity
import app.ui.binding.VipBinding
import app.util.AnalyticsLogger
import app.util.BillingManager
import app.util.playLottie
import app.vip.VipClickListener
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.R

class VipActivity : BaseActivity() {

    companion object {
        /**
         * Equals the fallback NOTIFICATION_FORM_TYPE that exitActivity treats as a plain finish.
         */
        const val defaultFormType = 0
    }

    private val tag = "VipActivity"
    /**
     * Null until onCreate builds it, so the apply block below runs only after it is set.
     */
    private var binding: VipBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val parentView: ViewGroup? = null
        // A null parent with attachToRoot false returns the layout's own root, which is later cast
        // to LinearLayout and set as the content.
        val view = inflater.inflate(R.layout.activity_vip, parentView, false)
        val fl_close = view.findViewById<FrameLayout>(R.id.fl_close) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fl_close)))
        val iv_banner = view.findViewById<ImageView>(R.id.iv_banner) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_banner)))
        // The feather images are only checked for presence; they are not kept in the binding.
        view.findViewById<ImageView>(R.id.iv_feather_1) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_feather_1)))
        view.findViewById<ImageView>(R.id.iv_feather_2) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_feather_2)))
        val ll_buy = view.findViewById<LinearLayout>(R.id.ll_buy) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ll_buy)))
        val lottie_btn = view.findViewById<LottieAnimationView>(R.id.lottie_btn) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.lottie_btn)))
        val tv_method_1 = view.findViewById<TextView>(R.id.tv_method_1) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_method_1)))
        val tv_method_2 = view.findViewById<TextView>(R.id.tv_method_2) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_method_2)))
        val tv_method_3 = view.findViewById<TextView>(R.id.tv_method_3) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_method_3)))
        val tv_desc = view.findViewById<TextView>(R.id.tv_desc) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_desc)))
        val tv_features = view.findViewById<TextView>(R.id.tv_features) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_features)))
        val root = view as LinearLayout
        binding = VipBinding(root, fl_close, iv_banner, ll_buy, lottie_btn, tv_method_1, tv_method_2, tv_method_3, tv_desc, tv_features)
        setContentView(root)
        // Clearing the translucent flag and drawing system bar backgrounds are both needed for
        // statusBarColor to take effect. The layout flags let the content extend beneath the
        // status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val lpFullScreen: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = lpFullScreen
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //状态栏颜色
        window.statusBarColor = Color.TRANSPARENT

        AnalyticsLogger.logEvent2("VIP_POP")

        //price
        if (BillingManager.billingVersion == null) {
            // When no price has been loaded, a fixed fallback is stored into BillingManager
            // itself, so later readers see it too.
            BillingManager.billingVersion = "$9.99"
        }
        // The formatted string_8629 text is then embedded into string_8630 for the description.
        var price = resources.getString(R.string.string_8629,
            BillingManager.billingVersion
        )
        binding?.apply {
            lottieBtn.playLottie("home_btn_bg.json",-1)
            priceTv.text = price
            // Each listener gets this activity and a distinct code from 0 to 3, so one listener
            // class can tell the close, buy, monthly and yearly views apart.
            closeIv.setOnClickListener(VipClickListener(this@VipActivity, 0))
            descTv.text = getString(
                R.string.string_8630, price)
            if (BillingManager.billingVersion == null) {
                BillingManager.billingVersion = "$9.99"
            }
            featureTv.text = getString(
                R.string.string_3535,
                BillingManager.billingVersion
            )
            buyLayout.setOnClickListener(VipClickListener(this@VipActivity, 1))
            monthlyTv.setOnClickListener(VipClickListener(this@VipActivity, 2))
            yearlyTv.setOnClickListener(VipClickListener(this@VipActivity, 3))
        }

        if (intent != null) {
            // Only launches flagged with from_pop increment the stored show counter; a missing
            // extra counts as false.
            val boolean = intent.getBooleanExtra("from_pop", false)
            if (boolean) {
                AppEventsSettings.prefs.vipShowTimes =
                    AppEventsSettings.prefs.vipShowTimes + 1

            }
        }
    }

    fun exitActivity() {

        // A missing extra reads as 0, the same as defaultFormType.
        if (intent.getIntExtra("NOTIFICATION_FORM_TYPE", 0) != 0) {
            val intent = Intent(
                this,
                MainActivity::class.java
            )
            startActivity(intent)
            finish()
            // This is called after startActivity and finish so that the push-left animations apply
            // to this transition.
            overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // After the default back handling, exitActivity still runs, so a notification launch also
        // opens MainActivity.
        super.onBackPressed()

        exitActivity()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The close event is logged only while vipStatus2 is false, however the screen was left.
        if (!AppEventsSettings.prefs.vipStatus2){
            AnalyticsLogger.logEvent2("VIP_POP_CLOSE")
        }
    }

}
