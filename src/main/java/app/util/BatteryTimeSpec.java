/*
 * Immutable value holding a duration split into hours, minutes and seconds, with equality, hashing
 * and text all built from the three fields. No range is enforced, so a minutes value above 59 is
 * kept as given.
 */
package app.util;

public final class BatteryTimeSpec {
    public final long hours;
    public final long minutes;
    public final long seconds;

    /**
     * Arguments arrive as seconds, minutes, hours, the reverse of the field declaration order.
     */
    public BatteryTimeSpec(long j, long j2, long j3) {
        this.seconds = j;
        this.minutes = j2;
        this.hours = j3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryTimeSpec)) {
            return false;
        }
        BatteryTimeSpec batteryTimeSpec = (BatteryTimeSpec) obj;
        // Two specs are equal only when all three parts match.
        if (this.seconds != batteryTimeSpec.seconds || this.minutes != batteryTimeSpec.minutes || this.hours != batteryTimeSpec.hours) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.seconds;
        long j2 = this.minutes;
        long j3 = this.hours;
        // Folds each long as Long.hashCode does, then combines with 31: seconds 5, minutes 0,
        // hours 1 gives (5*31+0)*31+1 = 4806.
        return (((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)));
    }

    @Override
    public final String toString() {
        // Produces text such as "BatteryTimeSpec(seconds=5, minutes=0, hours=1)".
        StringBuilder sb = new StringBuilder("BatteryTimeSpec(seconds=");
        sb.append(this.seconds);
        sb.append(", minutes=");
        sb.append(this.minutes);
        sb.append(", hours=");
        sb.append(this.hours);
        sb.append(')');
        return sb.toString();
    }
}
