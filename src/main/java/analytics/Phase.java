/*
 * Lists the five phases a PhaseHandler reports through getType, in declaration order.
 */
package analytics;

public enum Phase {
    Before,
    Enrichment,
    Destination,
    Utility,
    Observe
}
