/*
 * Value object that pairs a ChargingStatus with a level and an hour and minute count, and is
 * compared and hashed on all four fields.
 */
package app.battery;

import app.charging.ChargingStatus;

public final class BatteryStatus {
    public final ChargingStatus chargingStatus;
    public final int level;
    public final long hour;
    public final long minute;

    public BatteryStatus(ChargingStatus chargingStatus, int level, long hour, long minute) {
        this.chargingStatus = chargingStatus;
        this.level = level;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the type must match and every field
        // must be equal, and chargingStatus is compared by reference.
        if (this != obj) {
            if (!(obj instanceof BatteryStatus)) {
                return false;
            } else {
                BatteryStatus batteryStatus = (BatteryStatus)obj;
                if (this.chargingStatus != batteryStatus.chargingStatus) {
                    return false;
                } else if (this.level != batteryStatus.level) {
                    return false;
                } else if (this.hour != batteryStatus.hour) {
                    return false;
                } else {
                    return this.minute == batteryStatus.minute;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // chargingStatus must be non-null here, or hashCode throws NullPointerException.
        int statusHash = this.chargingStatus.hashCode();
        int level = this.level;
        long hour = this.hour;
        long minute = this.minute;
        // Each long is folded to an int by XOR of its high and low halves before the usual
        // 31-based mix. For example, hour 5 folds to 5 because its high half is 0.
        return ((statusHash * 31 + level) * 31 + (int)(hour ^ hour >>> 32)) * 31 + (int)(minute ^ minute >>> 32);
    }

    @Override
    public final String toString() {
        return "BatteryStatus(chargingStatus=" + this.chargingStatus + ", level=" + this.level + ", hour=" + this.hour + ", minute=" + this.minute + ')';
    }
}
