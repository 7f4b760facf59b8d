package consent

/**
 * Represents the GDPR (General Data Protection Regulation) consent.
 *
 * @param consent The GDPR consent value; it must map to "0" or "1".
 */
public class GdprConsent(
    consent: Int,
) : Consent() {
    init {
        // gdprValue maps 1 to "0" and 2 to "1" and throws NullPointerException for any other input
        // before this check.
        val consentValue = ConsentMappings.gdprValue(consent)
        if (consentValue == "0" || consentValue == "1") {
            key = "gdpr"
            value = consentValue
        } else {
            reject(
                "Invalid GDPR consent values. Use provided values or Custom class. " +
                    "Value: ${ConsentMappings.behaviorName(consent)}",
            )
        }
    }

    override fun getConsentValue(): String = value as String
}
