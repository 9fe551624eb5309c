package cn.rongcloud.rtc.core;

/**
 * Receives the stats reports once they are ready.
 */
public interface StatsObserver {
  /** Called when the stats reports are available. */
  public void onComplete(StatsReport[] report);
}
