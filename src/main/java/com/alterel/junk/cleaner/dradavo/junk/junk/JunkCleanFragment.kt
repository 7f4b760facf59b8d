/*
 * Runs the junk-clean screen: onCreateView builds the binding by hand, and onViewCreated logs a
 * page event and starts delayedClear on that binding. A result of 0 leads to onCleanFinished,
 * which shows the success state, waits 1.6 s, then either calls navigateNext directly or goes
 * through the interstitial flow; any other result, or an exception, shows a toast and returns to
 * the main page. The back arrow and system back share one rule: while isCleaning is true they open
 * the cancel dialog, and afterwards they go straight to the main page. onCreateView must finish
 * normally before onViewCreated runs, because the cleaning coroutine dereferences binding with !!.
 */
package com.alterel.junk.cleaner.dradavo.junk.junk

import app.dialogs.createCancelableDialog
import app.junk.scan2.delayedClear
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely
import app.util.playLottie
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.ui.binding.AdLoadingBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.ad.AdLoadingView
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper

class JunkCleanFragment : AllFilesAccessFragment() {

    /**
     * Null until onCreateView succeeds. Every later use goes through ?. except the delayedClear
     * call, which relies on this having been set.
     */
    var binding: AdLoadingBinding? = null
    /**
     * Keeps 2 only when the fragment has no arguments bundle. If a bundle exists without
     * "start_type", Bundle.getInt returns 0 and that overwrites it.
     */
    var startType: Int = 2
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    val viewModel by activityViewModels<JunkScanViewModel>()
    /**
     * Starts true so back presses during clearing open the dialog. Only onCleanFinished clears it,
     * and only when binding is non-null; the failure paths leave it true but navigate away.
     */
    var isCleaning: Boolean = true

    // 使用带返回监听的ProgressDialog
    val backCallback = createCancelableDialog(true).apply {
        // Only "leave" (2) goes home; the other answer closes the dialog and keeps the user on
        // this page while cleaning continues.
        onResultCallback = { dialog, result ->
            // 当对话框被取消时，返回首页
            if (result != 2) {
                dialog.dismissSafely()
            } else {
                NavigationHelper.findNavController(this@JunkCleanFragment)
                    ?.navigateSafely(R.id.mainFragment)
            }
        }
    }

    // 清理完成后的跳转：首页、壁纸设置引导或Promo页面
    fun navigateNext() {
        // Checks run in order and only the first match acts. The banner branch navigates home
        // first and then starts the guide activity on top. The promo branch starts VipActivity
        // first and moves to home 400 ms later, behind it.
        if (ViewFinder.fullScreenAdShown) {
            NavigationHelper.findNavController(this@JunkCleanFragment)
                ?.navigateSafely(R.id.mainFragment)
        } else if (AppUtils.shouldShowBanner()) {
            // 显示壁纸设置引导
            NavigationHelper.findNavController(this@JunkCleanFragment)
                ?.navigateSafely(R.id.mainFragment)
            activity?.run {
                // Counts each time the guide is opened, for example 3 becomes 4; this runs only
                // while the fragment is still attached to an activity.
                AppEventsSettings.prefs.launchCount =
                    AppEventsSettings.prefs.launchCount + 1
                // 跳转到壁纸设置引导
                startActivity(Intent(this, WalllPaperGuideActivity::class.java))
            }
        } else if (AppUtils.shouldShowPromo()) {
            // 跳转到Promo页面
            activity?.let { safeActivity ->
                val intent = Intent(safeActivity, VipActivity::class.java)
                intent.putExtra("from_pop", true) // 添加参数标记是从弹窗跳转的
                startActivity(intent)
                // 延迟后导航到home_fragment
                lifecycleScope.launch {
                    // lifecycleScope cancels this coroutine if the fragment is destroyed during
                    // the wait, so the home navigation is then skipped.
                    delay(400) // 延迟400ms
                    NavigationHelper.findNavController(this@JunkCleanFragment)
                        ?.navigateSafely(R.id.mainFragment)
                }
            }
        } else {
            NavigationHelper.findNavController(this@JunkCleanFragment)
                ?.navigateSafely(R.id.mainFragment)
        }
    }

    // 等待对话框关闭后导航到结果页，传递from_type: 2
    suspend fun showCleanResult() {
        // Built before the suspend so the navigation that follows the dialog's closing carries
        // from_type 2.
        val result = Bundle().apply {
            putInt("from_type", 2)
        }
        // 使用awaitShow方法，等待对话框关闭
        backCallback.awaitShow()
        NavigationHelper.findNavController(this@JunkCleanFragment)
            ?.navigateSafely(R.id.resultFragment, result)
    }

    /**
     * Reached only after delayedClear returned 0. It swaps the UI to the finished state, logs one
     * of two events, waits, and then picks the ad-free or interstitial route.
     */
    suspend fun onCleanFinished() {
        binding?.run {
            subtitleText.isVisible = false
            titleText.text = getString(R.string.cleaned_success)
            isCleaning = false
            toolbar.isInvisible = true
        }

        binding?.run {
            // The Lottie view replaces the SVGA view used while cleaning, so only one animation is
            // on screen.
            animationView.isVisible = true
            svgaView.isGone = true
            animationView.playLottie("ok.json", 1)
        }

        // 根据 variants 决定打点方式
        if (ViewFinder.isGuideVariant) {
            AnalyticsLogger.logEvent2("GUIDE_CLEAN_COM")
        } else {
            AnalyticsLogger.logEvent2("JUNK_CLEAN_SUC")
        }
        // 延迟导航
        delay(1600)
        // The same lambda is passed in the third and fifth argument positions below, so both of
        // those paths end in navigateNext.
        val nextPage = { navigateNext() }
        // 免广订阅用户、VIP会员直接跳转
        if (ViewFinder.fullScreenAdShown || AppEventsSettings.prefs.isVipUser) {
            // Users with fullScreenAdShown or isVipUser skip the interstitial entirely. With
            // fullScreenAdShown set, navigateNext then goes straight to the main page.
            nextPage()
        } else {
            // Logged only on the interstitial path, after the 1.6 s delay.
            AnalyticsLogger.logEvent2("JUNK_INT_TIMEOK")
            // 显示插屏广告
            checkAndShowInterstitial(
                {
                    // 显示广告回调
                    binding?.adLoadingView?.isVisible = true
                },
                {
                    // 显示任务回调
                    showCleanResult()
                },
                nextPage,
                { },
                nextPage
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns a non-null Int, so let runs whenever arguments exist (see startType).
        arguments?.getInt("start_type")?.let { startType = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558991, container, false)
        // Updated before each lookup, so the exception names the first child that was not found.
        // If the title lookup fails, it still holds the title's id when the throw runs.
        var missingId = 2131363802
        val adLoadingView = ViewFinder.findChildViewById(2131363802, view) as AdLoadingView?
        if (adLoadingView != null) {
            missingId = 2131364053
            val titleText = ViewFinder.findChildViewById(2131364053, view) as TextView?
            if (titleText != null) {
                missingId = 2131364522
                val animationView = ViewFinder.findChildViewById(2131364522, view) as LottieAnimationView?
                if (animationView != null) {
                    missingId = 2131365077
                    val svgaView = ViewFinder.findChildViewById(2131365077, view) as SVGAImageView?
                    if (svgaView != null) {
                        missingId = 2131365213
                        val toolbar = ViewFinder.findChildViewById(2131365213, view) as AppToolbar?
                        if (toolbar != null) {
                            missingId = 2131365273
                            val subtitleText = ViewFinder.findChildViewById(2131365273, view) as TextView?
                            if (subtitleText != null) {
                                // Assumes the inflated root is a RelativeLayout; any other root
                                // type throws ClassCastException here.
                                val root = view as RelativeLayout
                                binding = AdLoadingBinding(
                                    root,
                                    adLoadingView,
                                    titleText,
                                    animationView,
                                    svgaView,
                                    toolbar,
                                    subtitleText,
                                    0
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null. Returning without a binding
        // would make the later binding!! fail.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the same rule as the system back callback below, so both entry points behave
        // alike.
        binding?.toolbar?.backBtn?.setOnClickListener {
            if (isCleaning) {
                // 清理过程中，弹出对话框
                backCallback.showNow(childFragmentManager, "backCallback")
            } else {
                // 清理完成后，返回首页
                NavigationHelper.findNavController(this@JunkCleanFragment)
                    ?.navigateSafely(R.id.mainFragment)
            }
        }

        // 注册返回键监听，与返回箭头按钮行为相同
        val callback = lazy {
            // Enabled from creation, so it intercepts every back press while registered instead of
            // letting the default pop run.
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isCleaning) {
                        backCallback.showNow(childFragmentManager, "backCallback")
                    } else {
                        NavigationHelper.findNavController(this@JunkCleanFragment)
                            ?.navigateSafely(R.id.mainFragment)
                    }
                }
            }
        }
        // Reading value builds the lazy object at once. Tying it to viewLifecycleOwner removes the
        // callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback.value)

        // 根据 variants 决定打点方式
        if (ViewFinder.isGuideVariant) {
            AnalyticsLogger.logEvent2("GUIDE_CLEAN_PAGE")
        } else {
            AnalyticsLogger.logEvent2("JUNK_CLEAN_PAGE")
        }
        lifecycleScope.launch {
            try {
                // A false result and a thrown exception (such as the 15 s delete timeout) both
                // show a toast and return home, with different messages.
                val success = delayedClear(binding!!).await() == 0
                // Only a result of exactly 0 counts as success; any other value, such as 1, takes
                // the failure toast.
                if (success) {
                    onCleanFinished()
                } else {
                    // 清理失败，弹出 Toast 并返回首页
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.clean_failed_retry),
                        Toast.LENGTH_SHORT
                    ).show()
                    NavigationHelper.findNavController(this@JunkCleanFragment)
                        ?.navigateSafely(R.id.mainFragment)
                }
            } catch (e: Exception) {
                // A CancellationException is also an Exception and lands here. ensureActive
                // rethrows when the coroutine was cancelled, so no toast or navigation runs on a
                // destroyed fragment.
                ensureActive()
                e.printStackTrace()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.clean_error),
                    Toast.LENGTH_SHORT
                ).show()
                NavigationHelper.findNavController(this@JunkCleanFragment)
                    ?.navigateSafely(R.id.mainFragment)
            }
        }
    }
}
