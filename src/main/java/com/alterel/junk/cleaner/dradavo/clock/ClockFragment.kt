/*
 * Runs a full-screen flip clock whose hour, minute and second digit views exist twice, once in a
 * landscape layout and once in a portrait layout, with only the layout that matches the
 * orientation shown. onCreateView builds ClockBinding from the required child views. onViewCreated
 * then seeds the digits, starts a one-second RefreshTask timer, builds the animators, wires the
 * listeners, fills the date line and wraps the window callback. Shared fields carry this state
 * across the lifecycle: sound is released in onStop and reloaded in onResume, onDestroyView
 * restores the window, and onDestroy stops the animators and timer and drops the binding.
 */
package com.alterel.junk.cleaner.dradavo.clock

import com.facebook.appevents.ViewFinder
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import anim.FlipAnimatorListener
import app.ads.LazyValueFactory
import app.battery.coroutines.ClickDispatchListener
import app.navigation.NavigationHelper
import app.ui.binding.ClockBinding
import app.junk.scan.AllFilesAccessFragment
import app.util.AnalyticsLogger
import app.util.canNavigate
import clock.ui.ClockAnimatorEndListener
import clock.ui.ClockAnimatorUpdateListener
import clock.ui.ClockClickListener
import clock.ui.ClockWindowCallback
import clock.ui.RefreshTask
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Timer

class ClockFragment : AllFilesAccessFragment() {

    /**
     * Assigned only in onCreateView and cleared in onDestroy. Because the binding getter is
     * nullable, later ?. calls do nothing instead of throwing.
     */
    var _binding: ClockBinding? = null
    private val binding get() = _binding

    /**
     * Rebuilt by loadSound and released in onStop and onDestroy while playSound is set. soundId is
     * the handle from the last load and stays 0 before any load.
     */
    var soundPool: SoundPool? = null
    var soundId: Int = 0

    var runTime = 0
    var startTime = 0L

    /**
     * 更新显示时间：
     * H:M:S
     */
    var calendar: Calendar = Calendar.getInstance()

    var timer: Timer? = null
    /**
     * The window callback found before ClockWindowCallback wrapped it. onDestroyView puts it back,
     * and it stays null if the wrap never ran.
     */
    private var originalWindowCallback: Window.Callback? = null
    var showAnimator: ValueAnimator = ValueAnimator()
    var hideAnimator: ValueAnimator = ValueAnimator()
    var hintAnimator: ValueAnimator = ValueAnimator()


    /**
     * Copy of the sound preference as of the last loadSound. It gates the reload in onResume and
     * the releases in onStop and onDestroy.
     */
    var playSound: Boolean = true
    /**
     * Cleared the first time the hint fade starts. As a fragment field, it limits the fade to once
     * per fragment instance, even when the view is recreated.
     */
    var hitVisibility = true
    var firstLoad = true

    /**
     * portrait is cleared here and in onResume, each time before the superclass call.
     */
    override fun onAttach(context: Context) {
        portrait = false
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.clock_fragment, container, false)
        // Holds the ID being looked up at each step, so the throw after the chain names the first
        // absent view. For example, if the first lookup succeeds and the second returns null,
        // control falls through with missingId equal to the second ID.
        var missingId = 2131363951
        val landHour = ViewFinder.findChildViewById(2131363951, view) as FlipLayoutLand?
        if (landHour != null) {
            missingId = 2131363952
            val landMinute = ViewFinder.findChildViewById(2131363952, view) as FlipLayoutLand?
            if (landMinute != null) {
                missingId = 2131363953
                val landSecond = ViewFinder.findChildViewById(2131363953, view) as FlipLayoutLand?
                if (landSecond != null) {
                    missingId = 2131363954
                    val popHour = ViewFinder.findChildViewById(2131363954, view) as FlipLayoutPop?
                    if (popHour != null) {
                        missingId = 2131363955
                        val popMinute = ViewFinder.findChildViewById(2131363955, view) as FlipLayoutPop?
                        if (popMinute != null) {
                            missingId = 2131363956
                            val popSecond = ViewFinder.findChildViewById(2131363956, view) as FlipLayoutPop?
                            if (popSecond != null) {
                                missingId = 2131364065
                                val hintView = ViewFinder.findChildViewById(2131364065, view) as TextView?
                                if (hintView != null) {
                                    missingId = 2131364470
                                    val landscapeLayout =
                                        ViewFinder.findChildViewById(2131364470, view) as RelativeLayout?
                                    if (landscapeLayout != null) {
                                        missingId = 2131364471
                                        // This view is only checked for presence and is not passed
                                        // to ClockBinding, but its absence still aborts creation.
                                        if (ViewFinder.findChildViewById(2131364471, view) as RelativeLayout? != null) {
                                            missingId = 2131364482
                                            val portraitLayout =
                                                ViewFinder.findChildViewById(2131364482, view) as RelativeLayout?
                                            if (portraitLayout != null) {
                                                // The inflated root itself is the container and
                                                // fills two slots of ClockBinding. Unlike the other
                                                // steps, the toolbar's missingId is set only after
                                                // its lookup fails.
                                                val rootLayout = view as RelativeLayout
                                                val toolbar =
                                                    ViewFinder.findChildViewById(2131365215, view) as ClockToolbar?
                                                if (toolbar != null) {
                                                    _binding = ClockBinding(
                                                        rootLayout,
                                                        landHour,
                                                        landMinute,
                                                        landSecond,
                                                        popHour,
                                                        popMinute,
                                                        popSecond,
                                                        hintView,
                                                        landscapeLayout,
                                                        portraitLayout,
                                                        rootLayout,
                                                        toolbar,
                                                        1
                                                    )
                                                    return rootLayout
                                                }
                                                missingId = 2131365215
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
        // Reached only when a lookup returned null. The resource name of missingId goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Reads the sound preference into playSound. When it is on, any earlier pool is released
     * before a new one is built, so the calls from onViewCreated and onResume leave one live pool.
     * Any exception is only printed.
     */
    fun loadSound() {
        playSound = AppEventsSettings.prefs.clockPlaySound2
        if (playSound) {
            try {
                soundPool?.release()
                soundPool = SoundPool(10, AudioManager.STREAM_SYSTEM, 5)
                soundId = soundPool!!.load(context, R.raw.tap, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs the page view and starts the span that reportRunTime later buckets.
        AnalyticsLogger.logEvent2("CS_PAGE")
        startTime = System.currentTimeMillis()
        binding?.toolbar?.colorResId = R.color.clockPrimary

        // The LazyValueFactory result is used as the back-press callback. Registering it with
        // viewLifecycleOwner removes it when the view is destroyed.
        val onBackPressedCallback = lazy(LazyValueFactory(this, 15))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback.value as OnBackPressedCallback
        )
        // 设置屏幕常亮，防止息屏。
        activity!!.window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Initial orientation toggle. In landscape, the landscape layout is shown and the portrait one hidden;
        // portrait is the reverse. onConfigurationChanged repeats this.
        try {
            // If the binding is null, the !! throws and the empty catch leaves both layouts as
            // inflated.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding!!.landscapeLayout.visibility = View.VISIBLE
                binding!!.portraitLayout.visibility = View.GONE
            } else {
                binding!!.portraitLayout.visibility = View.VISIBLE
                binding!!.landscapeLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

        // Together with the loadSound in onResume, the pool is built twice on first display; the
        // release at the start of loadSound drops the first one.
        loadSound()

        // Each digit view gets its calendar field plus the number of values that field can take:
        // 24 for hours and 60 for minutes and seconds. These values come from the shared calendar
        // field, not from a fresh instance.
        binding?.run {

            // 初始化HOUR和MINUTE的显示
            landHour.showValue(calendar[Calendar.HOUR_OF_DAY], 24, "HOUR")
            landMinute.showValue(calendar[Calendar.MINUTE], 60, "MINUTE")
            landSecond.showValue(calendar[Calendar.SECOND], 60, "SECOND")
            // 初始化HOUR和MINUTE的显示
            popHour.showValue(calendar[Calendar.HOUR_OF_DAY], 24, "HOUR")
            popMinute.showValue(calendar[Calendar.MINUTE], 60, "MINUTE")
            popSecond.showValue(calendar[Calendar.SECOND], 60, "SECOND")
        }

        // Cancelling first keeps a recreated view from running two timers. RefreshTask starts
        // after 1000 ms, repeats every 1000 ms and runs on the Timer's own background thread, not
        // the main thread.
        timer?.cancel()
        timer = Timer()
        timer!!.schedule(RefreshTask(this, 0), 1000, 1000)
        // Both animators run 600 ms with a linear interpolator; show goes from 0 to 1 and hide
        // from 1 to 0. They are built here but not started.
        binding?.let { binding ->
            showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 600
                interpolator = LinearInterpolator()
                addUpdateListener(ClockAnimatorUpdateListener(binding, 1))
                addListener(FlipAnimatorListener(this@ClockFragment, 1))
            }
            hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 600
                interpolator = LinearInterpolator()
                addUpdateListener(ClockAnimatorUpdateListener(binding, 2))
                addListener(ClockAnimatorEndListener(binding, 0))
            }
        }

        binding?.let { binding2 ->

            binding2.rootLayout.setOnClickListener(
                ClickDispatchListener(
                    1,
                    binding2,
                    this
                )
            )

            binding2.toolbar.run {
                // The back and more icons share ClockClickListener and differ only in the integer
                // argument, 0 and 1.
                backIcon.setOnClickListener(ClockClickListener(this@ClockFragment, 0))
                moreIcon.setOnClickListener(ClockClickListener(this@ClockFragment, 1))
            }
        }

        // Launched in the fragment's lifecycleScope rather than the view's, so it is cancelled
        // with the fragment, not with the view.
        binding?.let { bindingFinal ->

            lifecycleScope.launch {
                // After 3 s the landscape layout starts fading to fully transparent.
                delay(3000)
                val anim = bindingFinal.landscapeLayout
                    .animate()
                anim.setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            bindingFinal.landscapeLayout.visibility = View.GONE
                        }
                    })
                anim.alpha(0.0f)
            }

            val showDate = AppEventsSettings.prefs.clockShowDate2
            bindingFinal.toolbar.run {
                // 设置日期

                if (showDate) {
                    clockDate.visibility = View.VISIBLE

                    // A fresh Calendar shadows the field, so the date reflects when the view was
                    // created.
                    val calendar = Calendar.getInstance()
                    val year: String = calendar.get(Calendar.YEAR).toString()

                    // 需要+1
                    val month: String = (calendar.get(Calendar.MONTH) + 1).toString()
                    val day: String = calendar.get(Calendar.DAY_OF_MONTH).toString()
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so "3" picks
                    // clock_tuesday.
                    val week = when (calendar.get(Calendar.DAY_OF_WEEK).toString()) {
                        "1" -> getString(R.string.clock_sunday)
                        "2" -> getString(R.string.clock_monday)
                        "3" -> getString(R.string.clock_tuesday)
                        "4" -> getString(R.string.clock_wednesday)
                        "5" -> getString(R.string.clock_thursday)
                        "6" -> getString(R.string.clock_friday)
                        "7" -> getString(R.string.clock_saturday)
                        else -> ""
                    }

                    // month already includes the +1, so Calendar.MONTH 2 becomes "3" and picks
                    // clock_march. Any value outside 1 to 12 gives an empty name.
                    val monthStr = when (month) {
                        "1" -> getString(R.string.clock_january)
                        "2" -> getString(R.string.clock_february)
                        "3" -> getString(R.string.clock_march)
                        "4" -> getString(R.string.clock_april)
                        "5" -> getString(R.string.clock_may)
                        "6" -> getString(R.string.clock_june)
                        "7" -> getString(R.string.clock_july)
                        "8" -> getString(R.string.clock_august)
                        "9" -> getString(R.string.clock_september)
                        "10" -> getString(R.string.clock_october)
                        "11" -> getString(R.string.clock_november)
                        "12" -> getString(R.string.clock_december)
                        else -> ""
                    }
                    clockDate.text = "$monthStr $day, $year $week"
                } else {
                    clockDate.visibility = View.GONE
                }
            }
            // 第一次加载隐藏操作提示语
            if (hitVisibility) {
                // Cleared before the fade so it runs once. The fade runs from 1 to 0 over 3000 ms,
                // and the hint is made visible just before the start so the fade can be seen.
                hitVisibility = false

                hintAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 3000
                    interpolator = LinearInterpolator()
                    addUpdateListener(
                        ClockAnimatorUpdateListener(
                            bindingFinal,
                            0
                        )
                    )
                    addListener(ClockAnimatorEndListener(bindingFinal, 1))
                }

                (bindingFinal.hintView as TextView).visibility = View.VISIBLE
                hintAnimator.start()
            }
        }

        // If activity is null, activity!! throws and the empty catch leaves the window untouched,
        // while originalWindowCallback keeps its old value.
        try {
            val window = activity!!.window
            val originalCallback = window.callback
            originalWindowCallback = originalCallback
            window.callback = ClockWindowCallback(this, originalCallback)
        } catch (e: Exception) {
        }

        val clockSetting = AppEventsSettings.prefs
        clockSetting.junkHomeTime = System.currentTimeMillis()

    }


    /**
     * Delivered only when the activity handles the configuration change itself instead of being
     * recreated; it repeats the orientation toggle from onViewCreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.run {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding!!.landscapeLayout.visibility = View.VISIBLE
                binding!!.portraitLayout.visibility = View.GONE
            } else {
                binding!!.portraitLayout.visibility = View.VISIBLE
                binding!!.landscapeLayout.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        portrait = false
        super.onResume()

        // onStop released the pool, so it is rebuilt here while the last-read preference is on.
        if (playSound) {
            loadSound()
        }
    }

    override fun onStop() {
        super.onStop()
        if (playSound) {
            soundPool?.release()
        }
    }

    override fun onDestroyView() {
        // Undoes what onViewCreated set on the activity window: the keep-screen-on flag and, if
        // one was saved, the original callback.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        originalWindowCallback?.let { activity?.window?.callback = it }
        originalWindowCallback = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (playSound) {
            soundPool?.release()
        }
        showAnimator.cancel()
        hideAnimator.cancel()
        hintAnimator.cancel()
        timer?.cancel()
        timer = null
        _binding = null
    }

    fun reportRunTime() {
        try {
            // "CS_RT"
            AnalyticsLogger.logEvent2("CS_RT")
            // Elapsed seconds map to 0 under 5, 1 under 10, 2 under 30, 3 under 60 and 4
            // otherwise. For example, 12.5 s fails the first two checks and gives "2".
            val s = (System.currentTimeMillis() - startTime) / 1000.0f
            val time = when {
                s < 5 -> 0
                s < 10 -> 1
                s < 30 -> 2
                s < 60 -> 3
                else -> 4
            }.toString()

// "CS_TIME"
            AnalyticsLogger.logEvent2("CS_TIME", "time" to time)
            // After logging, canNavigate is called with R.id.mainFragment on the nav controller,
            // if one is found. Any exception is printed and swallowed.
            NavigationHelper.findNavController(this)
                ?.canNavigate(R.id.mainFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
