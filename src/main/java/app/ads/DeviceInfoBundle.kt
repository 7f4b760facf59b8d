package app.ads

import android.content.Context

/**
 * Groups an application context with display measurement and device field wrappers.
 */
class DeviceInfoBundle(
    val appContext: Context,
    val displayMeasurement: DisplayMeasurement,
    val deviceFieldsWrapper: DeviceFieldsWrapper
)
