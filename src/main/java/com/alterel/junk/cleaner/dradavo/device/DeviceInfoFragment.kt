/*
 * Shows a battery details screen with a time estimate, charging source, design capacity, health,
 * technology, voltage and temperature. onViewCreated registers powerBatteryReceiver, hands it a
 * DeviceInfoHolder over the binding and fills every tile once. It then starts InfoRefreshLoop and
 * a one-second coroutine loop that calls updateTemperature and updateVoltage. onDestroyView undoes
 * this: it clears binding, cancels timer and unregisters the receiver, so nothing may touch the
 * views after it runs. The back press and the frame container each open a dialog built lazily
 * through ChartProvider.
 */
package com.alterel.junk.cleaner.dradavo.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.receiver.PowerBatteryReceiver
import app.battery.BatteryTracker
import app.battery.DeviceInfoHolder
import app.charging.ChargingStatus
import app.device.battery.BatteryHealth
import app.device.battery.BatteryUtils
import app.device.battery.ChartProvider
import app.device.battery.DeviceInfoClickListener
import app.device.battery.InfoRefreshLoop
import app.dialogs.RateDialogFragment
import app.junk.scan.AllFilesAccessFragment
import app.ui.binding.DeviceInfoBinding
import app.util.AnalyticsLogger
import app.util.BatteryLevelReader
import app.util.capitalizeWords
import app.util.registerReceiverCompat
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceInfoFragment : AllFilesAccessFragment() {

    /**
     * One receiver per fragment instance; the registration in onViewCreated and the unregistration
     * in onDestroyView must stay paired.
     */
    private val powerBatteryReceiver = PowerBatteryReceiver()
    /**
     * Non-null only from onCreateView until onDestroyView; the update methods reach views through
     * binding?., so a call after the view is gone does nothing.
     */
    var binding: DeviceInfoBinding? = null
    /**
     * Cancelled in onDestroyView; null means there is nothing to cancel.
     */
    var timer: Timer? = null

    // The leave dialog, whose answer goes to DispatchingLambda 6 (ChartProvider 0).
    private val batteryAdLazy = lazy(ChartProvider(this, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onDestroyView resets binding to null, so each new view normally gets a freshly inflated
        // binding; an existing one is reused only while it is still held.
        if (binding == null) {
            binding = DeviceInfoBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    /**
     * super runs first, then the binding is dropped so later receiver or loop updates skip their
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The chart's one-second refresh stops with the view.
        timer?.cancel()

        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on the registration in onViewCreated having happened.
        context?.unregisterReceiver(powerBatteryReceiver)

        // The logged event reflects the charging state when the screen is left, not when it was
        // opened.
        if(BatteryUtils.isCharging())
        {
            AnalyticsLogger.logEvent2("BAT_CHARGE_PAGE")
        } else {
            AnalyticsLogger.logEvent2("BAT_UNCHARGE_PAGE")
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent2("BAT_MID_PAGE")

        context?.apply {
            // ACTION_BATTERY_CHANGED carries level, voltage and temperature updates; the two power
            // actions report plugging in and unplugging.
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            registerReceiver(powerBatteryReceiver, intentFilter)
        }

        binding?.apply {
            // Fills the time estimate and charging source before the level and charging status are
            // pushed into batteryOptView.
            updateBatteryInfo(this)
            infoHolder.batteryOptView.level = BatteryLevelReader.read()

            val status = if (BatteryUtils.isCharging()) {
                ChargingStatus.CHARGING
            } else {
                ChargingStatus.NOT_CHARGING
            }

            infoHolder.batteryOptView.chargingStatus = status
            infoHolder.batteryOptView.level = BatteryLevelReader.read()

            updateVoltage()

            val receiver = powerBatteryReceiver
            // The holder carries this view's binding; it stops being used once the receiver is
            // unregistered in onDestroyView.
            receiver.deviceInfoHolder = DeviceInfoHolder(this, this@DeviceInfoFragment)

            // PowerProfile is a hidden class, so the design capacity is read through reflection
            var batteryCapacity = 0.0
            // If any reflective step throws (class missing, no Context constructor, method
            // absent), capacity stays 0.0 and the tile reads "0.0mAh".
            try {
                val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
                val constructor = powerProfileClass.getConstructor(Context::class.java)
                val powerProfileObj = constructor.newInstance(context)
                val getBatteryCapacity = Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                batteryCapacity = getBatteryCapacity.invoke(powerProfileObj) as Double
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Double formatting keeps the decimal, e.g. 4000.0 shows as "4000.0mAh".
            binding?.rightView?.getContentTv()?.text =
                "${batteryCapacity.toString()}mAh"

            binding?.middleView?.getContentTv()?.apply {
                val ctx = requireContext()
                val health = BatteryUtils.getBatteryHealth()
                // As an expression, this when must cover every BatteryHealth value to compile;
                // unspecified failure is the only label passed through capitalizeWords.
                text = when (health) {
                    BatteryHealth.GOOD -> ctx.getString(R.string.health_good)
                    BatteryHealth.OVERHEAT -> ctx.getString(R.string.health_dead)
                    BatteryHealth.DEAD -> ctx.getString(R.string.health_dead)
                    BatteryHealth.OVER_VOLTAGE -> ctx.getString(R.string.health_good)
                    BatteryHealth.UNSPECIFIED_FAILURE -> capitalizeWords(ctx.getString(R.string.health_unspecified_failure))
                    BatteryHealth.COLD -> ctx.getString(R.string.health_cold)
                    BatteryHealth.UNKNOWN -> ctx.getString(R.string.health_unknown)
                }
            }

            // Registers with a null receiver to read the battery intent; a null intent or a null
            // or empty technology extra shows "Unknown".
            val technologyIntent = App.instance.registerReceiverCompat(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            val technology = technologyIntent?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
            binding?.bottomContainer?.getContentTv()?.text =
                if (technology == "" || technology == null) "Unknown" else technology
            // Requires BatteryUtils.getBatteryIntent() to be set; a missing voltage extra shows "0mV".
            binding?.leftView?.getContentTv()?.text =
                "${BatteryUtils.getBatteryIntent()!!.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)}mV"
        }

        // Runs once immediately so a temperature shows before the first tick; the InfoRefreshLoop
        // launched next uses the fragment's lifecycleScope, not viewLifecycleOwner's, so it is
        // cancelled only when the fragment itself is destroyed.
        updateTemperature()
        // The current chart is refreshed once a second (InfoRefreshLoop's timer).
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = InfoRefreshLoop(this, null) as suspend CoroutineScope.() -> Unit)

        context?.let {
            // Runs on the view's lifecycleScope, so it ends with the view;
            // the updates tolerate a null binding and then do nothing.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Cancelling the view scope makes isActive false and also interrupts delay, so the
                // loop stops without waiting out the second.
                while (isActive) {
                    // View updates switch to Main; only the one-second wait runs on the IO
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        updateTemperature()
                        updateVoltage()
                    }
                    delay(1000L)
                }
            }
        }

        // Each tap logs BAT_MID_RT and shows the same lazily created dialog.
        binding?.frameContainer?.setOnClickListener { showBatteryAd() }
        // Looked up by id on the root view; if the layout has no device_info_button, no listener
        // is set.
        view.findViewById<View>(R.id.device_info_button)?.setOnClickListener(DeviceInfoClickListener(this, 1))
        binding?.toolbar?.apply {
            backBtn.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            setColorResId(R.color.app_language_Bg)
        }

        // Back, including the toolbar button routed through the dispatcher, shows the leave dialog
        // (BackPressCallback 8); tied to viewLifecycleOwner so it is removed with the view.
        val onBackPressedCallback by lazy(ChartProvider(this, 1))

        // Reading onBackPressedCallback here creates the lazy ChartProvider value; the cast throws
        // ClassCastException if that value is not an OnBackPressedCallback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback as OnBackPressedCallback
        )

    }

    /**
     * While charging, shows time to full with the lbl_min unit and makes tempContainer visible;
     * otherwise shows time left on battery with lbl_hour and hides it. %02d pads the numbers, so 5
     * hours 7 minutes reads "05" and "07".
     */
    fun updateBatteryInfo(binding: DeviceInfoBinding) {
        if (BatteryUtils.isCharging()) {
            binding.infoHolder.apply {
                hourTv.text = String.format("%02d", BatteryTracker.instance.estimateChargeTime().hours)
                minuteTv.text = String.format("%02d", BatteryTracker.instance.estimateChargeTime().minutes)
                unitTv.setText(R.string.lbl_min)
            }
            val batteryStatus = BatteryUtils.getBatteryIntent()
            // Yields -1 when the plugged extra is missing and null when there is no battery
            // intent; both fall through to not_charging.
            val plugged = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val status = when (plugged) {
                BatteryManager.BATTERY_PLUGGED_AC -> R.string.ac
                BatteryManager.BATTERY_PLUGGED_USB -> R.string.usb
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> R.string.wireless
                else -> R.string.not_charging
            }

            binding.listHolder.setText(
                App.instance.getString(
                    status
                )
            )
            binding.tempContainer.visibility = View.VISIBLE
        } else {
            binding.infoHolder.apply {
                hourTv.text = String.format("%02d", BatteryTracker.instance.estimateDischargeTime().hours)
                minuteTv.text = String.format("%02d", BatteryTracker.instance.estimateDischargeTime().minutes)
                unitTv.setText(R.string.lbl_hour)
            }
            binding.tempContainer.visibility = View.GONE
        }
    }

    /**
     * lazy builds the dialog on the first tap and keeps it for the fragment's lifetime, so later
     * taps show the same instance again through showSafely.
     */
    fun showBatteryAd() {
        AnalyticsLogger.logEvent2("BAT_MID_RT")
        (batteryAdLazy.value as RateDialogFragment).showSafely(parentFragmentManager)
    }

    /**
     * EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division truncates, so 315
     * becomes 31. A null intent, a missing extra (default 0) or a thrown exception each give 0.
     */
    fun updateTemperature() {
        val temperature: Int = try {
            val intent = App.instance.registerReceiverCompat(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
                ?.toLong()?.div(10)?.toInt() ?: 0
        } catch (ex: Exception) {
            ex.printStackTrace()
            0
        }

        binding?.apply {
            // The same whole-degree value goes through BatteryUtils.toFahrenheit for both texts
            // and the gauge; the gauge takes it as a Float.
            subtitleText.text = BatteryUtils.toFahrenheit(temperature.toFloat()).toString()
            counterText.text = BatteryUtils.toFahrenheit(temperature.toFloat()).toString()
            tempView.currentValue = BatteryUtils.toFahrenheit(temperature.toFloat()).toFloat()
        }

    }

    /**
     * Rewrites only the left tile, and with no binding the battery intent is never read. Called
     * once during setup and then every second from the loop.
     */
    fun updateVoltage() {
        val voltage = binding?.leftView?.getContentTv()
        voltage?.apply {
            text = "${BatteryUtils.getBatteryIntent()!!.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)}mV"
        }
    }

}
