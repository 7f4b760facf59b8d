/*
 * Groups shared static state, a lock object and an insertion-ordered map, with two per-instance
 * holders built from fixed sizes.
 */
package app.cache.store;

import app.ads.LayoutHolder;
import app.battery.DeviceInfoHolder;

import java.util.LinkedHashMap;

public final class CacheHolder {
    public static final Object lock = new Object();
    /**
     * LinkedHashMap keeps entries in insertion order and is not synchronized by itself.
     */
    public static final LinkedHashMap entries = new LinkedHashMap();
    public final LayoutHolder primaryCache = new LayoutHolder(6);
    public final DeviceInfoHolder secondaryCache = new DeviceInfoHolder(26);
}
