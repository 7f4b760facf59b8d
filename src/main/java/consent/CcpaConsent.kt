package consent

import mappings.EnumMappings

/**
 * Represents the CCPA (California Consumer Privacy Act) consent.
 *
 * @param consent The CCPA consent value; it must map to "1YY-" or "1YN-".
 */
public class CcpaConsent(
    consent: Int,
) : Consent() {
    init {
        val consentString = EnumMappings.ccpaValue(consent)
        // key and value are set only for these two strings; any other code goes to reject with
        // EnumMappings.statusName of it.
        if (consentString == "1YY-" || consentString == "1YN-") {
            key = "us_privacy"
            value = consentString
        } else {
            reject(
                "Invalid CCPA consent values. Use provided values or Custom class. " +
                    "Value: ${EnumMappings.statusName(consent)}",
            )
        }
    }

    override fun getConsentValue(): String = value as String
}
