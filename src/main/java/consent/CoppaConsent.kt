package consent

/**
 * Represents the COPPA (Children's Online Privacy Protection Act) consent.
 *
 * @param consent The COPPA consent value.
 */
public class CoppaConsent(
    consent: Boolean,
) : Consent() {
    init {
        key = "coppa"
        value = consent
    }

    /**
     * The cast holds because init always stores a Boolean in value.
     */
    override fun getConsentValue(): Boolean = value as Boolean
}
