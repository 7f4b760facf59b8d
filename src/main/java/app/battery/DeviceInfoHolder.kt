package app.battery

import androidx.fragment.app.Fragment
import app.ui.binding.DeviceInfoBinding

/**
 * What PowerBatteryReceiver updates: the battery screen's binding and the fragment that shows it.
 */
class DeviceInfoHolder(@JvmField val binding: DeviceInfoBinding, @JvmField val fragment: Fragment)
