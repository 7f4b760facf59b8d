/*
 * Three priority levels ordered Low, Middle, High, so the ordinal rises with priority.
 */
package app.util;

public enum Priority {
    Low,
    Middle,
    High
}
