/*
 * Builds the JSON string for one tracking event from the event and the device info, with extra
 * device, privacy and session data in a nested payload object. Each group of fields is written
 * inside its own runCatching, so a failing put skips only the rest of its group, the error is
 * discarded and the event is still serialized. jsonFactory creates both the outer object and the
 * payload object.
 */
package app.ads

import org.json.JSONObject

class EventJsonSerializer {
    /**
     * Invoked once per object built; the result is filled in place, so each call needs to return a
     * new empty JSONObject.
     */
    val jsonFactory: () -> JSONObject = { JSONObject() }

    fun toEventJson(event: TrackingEvent, deviceInfo: DeviceInfo): String {
        // The raw type is kept: it is lowercased only for ad_type, while the payload matches it
        // unchanged to pick an impression counter.
        val type = event.adType
        return jsonFactory.invoke().apply {
            // General info
            runCatching {
                put("app_id", deviceInfo.appId)
                put("chartboost_sdk_version", deviceInfo.sdkVersion)
            }
            // Event info
            runCatching {
                put("event_name", event.eventName.value)
                put("event_message", event.message)
                put("event_type", event.type.name)
                // The timestamp is divided by 1000; for an integer timestamp the remainder is
                // dropped, e.g. 1500 gives 1.
                put("event_timestamp", event.timestamp / 1000)
                put("event_latency", event.latency)
            }
            // Session info
            runCatching {
                put("session_id", deviceInfo.sessionId)
                put("session_count", deviceInfo.sessionCount)
            }
            // Mediation info
            runCatching {
                // With no mediation info, none of the three mediation keys is written.
                event.mediation?.let {
                    put("mediation_sdk", it.sdk)
                    put("mediation_sdk_version", it.sdkVersion)
                    put("mediation_sdk_adapter_version", it.adapterVersion)
                }
            }
            // Ad info
            runCatching {
                put("ad_type", type.lowercase())
                // A missing impression writes both placeholders; an impression with a null id
                // writes the placeholder for that id only.
                event.impression?.let {
                    put("ad_impression_id", it.impressionId ?: "missing impression id")
                    put("ad_creative_id", it.creativeId ?: "missing creative id")
                } ?: run {
                    put("ad_impression_id", "missing impression id")
                    put("ad_creative_id", "missing creative id")
                }
                put("ad_location_id", event.location)
                put("template_url", event.impression?.templateUrl ?: "")
                // Height and width are written only when the impression has a size.
                event.impression?.size?.let {
                    put("ad_height", it.height)
                    put("ad_width", it.width)
                }
            }
            // Device info
            runCatching {
                put("device_id", deviceInfo.deviceId)
                put("device_make", deviceInfo.deviceMake)
                put("device_model", deviceInfo.deviceModel)
                put("device_os_version", deviceInfo.osVersion)
                put("device_platform", deviceInfo.platform)
                put("device_country", deviceInfo.country)
                put("device_connection_type", deviceInfo.connectionType)
                put("device_orientation", deviceInfo.orientation)
            }
            runCatching {
                // The payload is stored as a nested object, not as a string; failures inside it
                // are caught within buildDeviceJson.
                put("payload", buildDeviceJson(deviceInfo, type))
            }
        }.toString()
    }


    /**
     * All payload fields share one runCatching, so the first failing put skips every field after
     * it.
     */
    fun buildDeviceJson(deviceInfo: DeviceInfo, adType: String): JSONObject {

        return jsonFactory.invoke().apply {
            runCatching {
                put("device_battery_level", deviceInfo.batteryLevel)
                put("device_charging_status", deviceInfo.chargingStatus)
                put("device_language", deviceInfo.language)
                put("device_timezone", deviceInfo.timezone)
                put("device_volume", deviceInfo.volume)
                put("device_mute", deviceInfo.mute)
                put("device_audio_output", deviceInfo.audioOutput)
                put("device_storage", deviceInfo.storage)
                put("device_low_memory_warning", deviceInfo.lowMemoryWarning)
                put("device_up_time", deviceInfo.upTime)

                put("chartboost_sdk_autocache_enabled", deviceInfo.autocacheEnabled)
                put("chartboost_sdk_gdpr", deviceInfo.gdpr)
                put("chartboost_sdk_ccpa", deviceInfo.ccpa)
                put("chartboost_sdk_coppa", deviceInfo.coppa)
                put("chartboost_sdk_lgpd", deviceInfo.lgpd)

                put("session_duration", deviceInfo.sessionDuration)
                put(
                    "session_impression_count", when (adType) {
                        InterstitialType.name -> deviceInfo.interstitialImpressions
                        RewardedType.name -> deviceInfo.rewardedImpressions
                        BannerType.name -> deviceInfo.bannerImpressions
                        else -> 0
                    }
                )
            }
        }
    }
}
