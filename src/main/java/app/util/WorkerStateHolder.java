package app.util;

import com.facebook.appevents.m_2;

public final class WorkerStateHolder extends m_2 {
  /**
   * Three separate shared instances that add no fields of their own.
   */
  public static final WorkerStateHolder PRIMARY = new WorkerStateHolder();
  public static final WorkerStateHolder SECONDARY = new WorkerStateHolder();
  public static final WorkerStateHolder TERTIARY = new WorkerStateHolder();
}
