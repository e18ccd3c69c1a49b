package app.crashlytics.bridge;

import android.util.Log;

/**
 * Writes the bridge's messages to the Android log under one tag.
 */
public final class CrashlyticsLogger {
  private static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();
  private static final String TAG = "FirebaseCrashlytics";

  public static CrashlyticsLogger getInstance() {
    return INSTANCE;
  }

  public void debug(String text) {
    Log.d(TAG, text);
  }

  public void info(String text) {
    Log.i(TAG, text);
  }
}
