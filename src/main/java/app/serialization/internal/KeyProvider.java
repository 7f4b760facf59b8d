/*
 * A one-method contract for anything that can report its set of keys.
 */
package app.serialization.internal;

import java.util.Set;

public interface KeyProvider {
    /**
     * Returns a raw Set, so element types are not checked.
     */
    Set getKeys();
}
