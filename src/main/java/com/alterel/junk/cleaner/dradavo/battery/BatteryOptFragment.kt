/*
 * Runs the battery optimization screen: the view is inflated into a nullable binding, the toolbar
 * back button and system back both pop the navigation stack, and BatteryOptResultCoroutine is
 * launched once the fragment is started. runBatteryOpt fades in the description, animates the
 * background color, and plays a start animation followed after two seconds by a process animation.
 * Because runBatteryOpt suspends, it rereads binding at each step, and onDestroyView sets binding
 * to null.
 */
package com.alterel.junk.cleaner.dradavo.battery

import app.junk.scan.AllFilesAccessFragment
import app.ads.LayoutBinding
import app.dialogs.createCancelableDialog
import app.util.playSvga
import app.util.startColorAnimation
import app.battery.coroutines.BatteryOptResultCoroutine
import app.dialogs.RateDialogFragment
import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.R

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay

class BatteryOptFragment : AllFilesAccessFragment() {

    var binding: LayoutBinding? = null
    /**
     * Only the largest entry, 5000, is read, as the value passed to startColorAnimation in
     * runBatteryOpt.
     */
    val delays = mutableListOf<Long>()
    init {
        delays.add(2000)
        delays.add(3000)
        delays.add(4000)
        delays.add(5000)
    }
    /**
     * Any result from this dialog returns to the screen below.
     */
    val ticker : RateDialogFragment = createCancelableDialog(true).also {
        it.onResultCallback = { _, _ -> NavigationHelper.findNavController(this)?.popBackStack() }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return LayoutBinding.inflate(inflater, container, false).also { binding = it }.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ticker.dismissSafely()
        binding?.apply {
            // The main animation view and the animation views of all four item views get the same
            // f(true) and d() calls before the binding is dropped.
            svgaIv.f(true)
            svgaIv.d()
            firstItem.binding.svgaIv.f(true)
            firstItem.binding.svgaIv.d()
            secondItem.binding.svgaIv.f(true)
            secondItem.binding.svgaIv.d()
            fourthItem.binding.svgaIv.f(true)
            fourthItem.binding.svgaIv.d()
            thirdItem.binding.svgaIv.f(true)
            thirdItem.binding.svgaIv.d()
        }
        // Once binding is null, the later steps in runBatteryOpt find no view and skip their work.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }
    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            toolbar?.backBtn?.setOnClickListener {
                NavigationHelper.findNavController(this@BatteryOptFragment)?.popBackStack()
            }
        }
        val backPressCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavigationHelper.findNavController(this@BatteryOptFragment)?.popBackStack()
                }
            }
        }
        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed, so a
        // recreated view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressCallback)
        // The block runs only while the fragment is at least STARTED and is suspended when it
        // drops below that state.
        lifecycleScope.launchWhenStarted {
            BatteryOptResultCoroutine()
        }
    }

    companion object {
        suspend fun runBatteryOpt(self: BatteryOptFragment) {
            self.apply {
                binding?.descTv?.let { textView ->
                    val pText = getString(R.string.battery_optimization)
                    // Fades from 0 to 0.7 alpha over 1000 ms after a 500 ms start delay; the text
                    // is set only when the animation starts, so it appears at 500 ms.
                    val animator = ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 0.7f)
                    animator.duration = 1000
                    animator.startDelay = 500
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            textView.text = pText
                        }
                    })
                    animator.start()
                }
                startColorAnimation(delays.maxOrNull() ?: 0L) {
                    // The animated value is cast to Int and used as the root background color.
                    binding?.getRoot()?.setBackgroundColor(it as Int)
                }
                binding?.svgaIv?.let { svgaIv ->
                    svgaIv.playSvga("battery_opt_start.svga", 1, false)
                    // binding is read again instead of reusing svgaIv, since the view may have
                    // been destroyed during the delay.
                    delay(2000)
                    binding?.svgaIv?.playSvga("battery_opt_process.svga", 0, false)
                }
            }
        }
    }
}
