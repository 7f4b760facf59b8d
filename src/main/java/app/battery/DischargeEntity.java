/*
 * Stored discharge sample made of a uid, the current and previous timestamps and levels, and an
 * int screen flag. DischargeRateQuery reads only rows with isScreenOn = 0, and the discharge code
 * turns samples whose level fell into time per level lost.
 */
package app.battery;

public final class DischargeEntity {
    public final long uid;
    public final long timestamp;
    /**
     * The discharge rate is (timestamp - lastTimestamp) / (lastLevel - level). For example,
     * timestamps 10000 and 4000 with levels 80 to 78 give 6000 / 2 = 3000.
     */
    public final long lastTimestamp;
    public final int level;
    public final int lastLevel;
    /**
     * isScreenOn is an int rather than a boolean, which matches the column tested as isScreenOn =
     * 0 in the discharge query.
     */
    public final int isScreenOn;

    public DischargeEntity(long uid, long timestamp, long lastTimestamp, int level, int lastLevel, int isScreenOn) {
        this.uid = uid;
        this.timestamp = timestamp;
        this.lastTimestamp = lastTimestamp;
        this.level = level;
        this.lastLevel = lastLevel;
        this.isScreenOn = isScreenOn;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality checks all six fields in declaration order after the reference and type tests.
        if (this != obj) {
            if (!(obj instanceof DischargeEntity)) {
                return false;
            } else {
                DischargeEntity dischargeEntity = (DischargeEntity)obj;
                if (this.uid != dischargeEntity.uid) {
                    return false;
                } else if (this.timestamp != dischargeEntity.timestamp) {
                    return false;
                } else if (this.lastTimestamp != dischargeEntity.lastTimestamp) {
                    return false;
                } else if (this.level != dischargeEntity.level) {
                    return false;
                } else if (this.lastLevel != dischargeEntity.lastLevel) {
                    return false;
                } else {
                    return this.isScreenOn == dischargeEntity.isScreenOn;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        long uid = this.uid;
        long timestamp = this.timestamp;
        long lastTimestamp = this.lastTimestamp;
        // Uses the same XOR folding and 31-based mix as ChargeEntity, with isScreenOn as the last
        // term.
        return ((((((int)(uid ^ uid >>> 32) * 31 + (int)(timestamp ^ timestamp >>> 32)) * 31 + (int)(lastTimestamp ^ lastTimestamp >>> 32)) * 31 + this.level) * 31 + this.lastLevel) * 31 + this.isScreenOn);
    }

    @Override
    public final String toString() {
        return "DischargeEntity(uid=" + this.uid + ", timestamp=" + this.timestamp + ", lastTimestamp=" + this.lastTimestamp + ", level=" + this.level + ", lastLevel=" + this.lastLevel + ", isScreenOn=" + this.isScreenOn + ')';
    }
}
