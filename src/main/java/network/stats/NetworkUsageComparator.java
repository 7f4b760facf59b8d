package network.stats;

import java.util.Comparator;

public final class NetworkUsageComparator implements Comparator {
    // Sorts by usage, largest first
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be ScanModeItem, or the casts throw ClassCastException.
        return Long.compare(((ScanModeItem) obj2).stats.totalBytes, ((ScanModeItem) obj).stats.totalBytes);
    }
}
