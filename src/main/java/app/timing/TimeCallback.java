package app.timing;

/**
 * Callback that receives a time value.
 */
public interface TimeCallback {
  /**
   * The time is a bare long with no unit, so both sides must agree on one.
   */
  public void onTime(long time);
}
