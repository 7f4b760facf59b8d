/*
 * Value holder for tracking settings. equals compares all seven fields, and hashCode combines
 * those same fields, so equal configs always hash equally.
 */
package app.ads

class TrackingConfig(
    val eventLimit: Int,
    val endpoint: String,
    val isEnabled: Boolean,
    val windowDuration: Int,
    val persistenceEnabled: Boolean,
    val persistenceMaxEvents: Int,
    val blackList: List<Any?>
){
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TrackingConfig -> false
            // Fields are compared in this order. blackList uses List equality, so it is compared
            // element by element.
            this.isEnabled != other.isEnabled -> false
            this.blackList != other.blackList -> false
            this.endpoint != other.endpoint -> false
            this.eventLimit != other.eventLimit -> false
            this.windowDuration != other.windowDuration -> false
            this.persistenceEnabled != other.persistenceEnabled -> false
            this.persistenceMaxEvents != other.persistenceMaxEvents -> false
            else -> true
        }
    }
    override fun hashCode(): Int {
        // Starts at 1 or 0. Each step multiplies by 31 and adds the next field, with Int overflow
        // wrapping. For example, isEnabled true and an empty blackList (hash 1) give 1×31+1 = 32
        // after two steps.
        var result = if (isEnabled) 1 else 0
        result = result * 31 + blackList.hashCode()
        result = result * 31 + endpoint.hashCode()
        result = result * 31 + eventLimit
        result = result * 31 + windowDuration
        result = result * 31 + (if (persistenceEnabled) 1 else 0)
        result = result * 31 + persistenceMaxEvents
        return result
    }

    override fun toString(): String {
        val result = StringBuilder()
        // Fields print in the equals order, not the constructor order, e.g.
        // "TrackingConfig(isEnabled=true, blackList=[], …)".
        result.append("TrackingConfig(isEnabled=")
        result.append(this.isEnabled)
        result.append(", blackList=")
        result.append(this.blackList)
        result.append(", endpoint=")
        result.append(this.endpoint)
        result.append(", eventLimit=")
        result.append(this.eventLimit)
        result.append(", windowDuration=")
        result.append(this.windowDuration)
        result.append(", persistenceEnabled=")
        result.append(this.persistenceEnabled)
        result.append(", persistenceMaxEvents=")
        result.append(this.persistenceMaxEvents)
        result.append(')')
        return result.toString()
    }
}
