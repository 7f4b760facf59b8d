/*
 * Wraps one thread-safe hash map that allows concurrent reads and updates and rejects null keys
 * and values.
 */
package app.serialization.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap map = new ConcurrentHashMap();
}
