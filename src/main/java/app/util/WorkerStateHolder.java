/*
 * Three distinct instances of a class with no fields; equals is not overridden, so they differ
 * only by identity.
 */
package app.util;

public final class WorkerStateHolder {
  public static final WorkerStateHolder PRIMARY = new WorkerStateHolder();
  public static final WorkerStateHolder SECONDARY = new WorkerStateHolder();
  public static final WorkerStateHolder TERTIARY = new WorkerStateHolder();
}
