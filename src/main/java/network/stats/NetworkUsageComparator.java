package network.stats;

import java.util.Comparator;

public final class NetworkUsageComparator implements Comparator {
    // Sorts by usage, largest first
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be NetworkAppUsage, or the casts throw ClassCastException.
        return com.bumptech.glide.d_2.e(((NetworkAppUsage) obj2).stats.totalBytes, ((NetworkAppUsage) obj).stats.totalBytes);
    }
}
