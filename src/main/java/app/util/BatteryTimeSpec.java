package app.util;

public final class BatteryTimeSpec {
    public final long hour;
    public final long minute;
    public final long second;

    /**
     * Arguments arrive as second, minute, hour, the reverse of the field declaration order.
     */
    public BatteryTimeSpec(long j, long j2, long j3) {
        this.second = j;
        this.minute = j2;
        this.hour = j3;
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
        if (this.second != batteryTimeSpec.second || this.minute != batteryTimeSpec.minute || this.hour != batteryTimeSpec.hour) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.second;
        long j2 = this.minute;
        long j3 = this.hour;
        // Each long is folded to an int and combined with multiplier 31, covering the same three
        // fields that equals compares.
        return (((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BatteryTimeSpec(second=");
        sb.append(this.second);
        sb.append(", minute=");
        sb.append(this.minute);
        sb.append(", hour=");
        return androidx.datastore.preferences.protobuf.M_2.l(sb, this.hour, ')');
    }
}
