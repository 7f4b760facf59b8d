/*
 * Holds three nullable, reassignable event references with value semantics: equals and hashCode
 * both use all three fields, with hashCode folding them with multiplier 31 and null as 0.
 * Reassigning any field therefore changes the hash of a holder already stored in a hash-based
 * collection.
 */
package app.ads

class OmSessionHolder {
    var omSession: VideoEvents? = null
    var omAdEvents: AdEvents? = null
    var mediaEvents: AdEvents? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OmSessionHolder) return false

        if (omSession != other.omSession) return false
        if (omAdEvents != other.omAdEvents) return false
        if (mediaEvents != other.mediaEvents) return false

        return true
    }

    override fun hashCode(): Int {
        var result = omSession?.hashCode() ?: 0
        result = 31 * result + (omAdEvents?.hashCode() ?: 0)
        result = 31 * result + (mediaEvents?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OMSessionHolder(omSession=$omSession, omAdEvents=$omAdEvents, mediaEvents=$mediaEvents)"
    }

}
