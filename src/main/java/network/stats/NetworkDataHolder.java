/*
 * Static, mutable lists of ScanModeItem items and NetworkSummary history, shared process-wide.
 */
package network.stats;

import java.util.ArrayList;

public abstract class NetworkDataHolder {
    public static final ArrayList<ScanModeItem> items = new ArrayList<>();
    public static final ArrayList<NetworkSummary> history = new ArrayList<>();
}
