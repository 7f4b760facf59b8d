/*
 * Value holder for a pair of mobile and Wi-Fi byte counts, with equality, hashing and text all
 * based on both values.
 */
package network.stats;

public final class NetworkStatsData {
    public final long mobileBytes;
    public final long wifiBytes;

    public NetworkStatsData(long mobileBytes, long wifiBytes) {
        this.mobileBytes = mobileBytes;
        this.wifiBytes = wifiBytes;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is enough here because the class is final.
        if (!(obj instanceof NetworkStatsData)) {
            return false;
        }
        NetworkStatsData networkStatsData = (NetworkStatsData) obj;
        return this.mobileBytes == networkStatsData.mobileBytes && this.wifiBytes == networkStatsData.wifiBytes;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long mobile = this.mobileBytes;
        long wifi = this.wifiBytes;
        // Each long is folded to an int as Long.hashCode does; for example 4294967297L gives
        // 4294967297 ^ 1, whose low 32 bits are 0. The mobile value is weighted by 31.
        return (((int) (mobile ^ (mobile >>> 32))) * 31) + ((int) (wifi ^ (wifi >>> 32)));
    }

    @Override // java.lang.Object
    public final String toString() {
        return "NetworkStatsData(mobileBytes=" + this.mobileBytes + ", wifiBytes=" + this.wifiBytes + ')';
    }
}
