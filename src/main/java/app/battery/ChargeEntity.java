/*
 * Stored charge sample made of a uid and the current and previous timestamps and battery levels.
 * RateSampleSink turns each sample whose level rose into time per level gained.
 */
package app.battery;

public final class ChargeEntity {
    public final long uid;
    public final long timestamp;
    /**
     * lastTimestamp and lastLevel are the previous reading. A rate is (timestamp - lastTimestamp)
     * / (level - lastLevel), so 9000 - 3000 over 52 - 50 gives 3000.
     */
    public final long lastTimestamp;
    public final int level;
    public final int lastLevel;

    public ChargeEntity(long uid, long timestamp, long lastTimestamp, int level, int lastLevel) {
        this.uid = uid;
        this.timestamp = timestamp;
        this.lastTimestamp = lastTimestamp;
        this.level = level;
        this.lastLevel = lastLevel;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two samples are equal only when all five fields match, checked in declaration order.
        if (this != obj) {
            if (!(obj instanceof ChargeEntity)) {
                return false;
            } else {
                ChargeEntity chargeEntity = (ChargeEntity)obj;
                if (this.uid != chargeEntity.uid) {
                    return false;
                } else if (this.timestamp != chargeEntity.timestamp) {
                    return false;
                } else if (this.lastTimestamp != chargeEntity.lastTimestamp) {
                    return false;
                } else if (this.level != chargeEntity.level) {
                    return false;
                } else {
                    return this.lastLevel == chargeEntity.lastLevel;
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
        // Longs are folded by XOR of their high and low halves, then the fields are mixed by
        // multiply-by-31 in declaration order.
        return (((((int)(uid ^ uid >>> 32) * 31 + (int)(timestamp ^ timestamp >>> 32)) * 31 + (int)(lastTimestamp ^ lastTimestamp >>> 32)) * 31 + this.level) * 31 + this.lastLevel);
    }

    @Override
    public final String toString() {
        return "ChargeEntity(uid=" + this.uid + ", timestamp=" + this.timestamp + ", lastTimestamp=" + this.lastTimestamp + ", level=" + this.level + ", lastLevel=" + this.lastLevel + ')';
    }
}
