/*
 * Single shared NetworkTemplate instance exposed through DEFAULT.
 */
package network.stats;

public final class NetworkDefaults extends NetworkTemplate {
    public static final NetworkDefaults DEFAULT = new NetworkDefaults();
}
