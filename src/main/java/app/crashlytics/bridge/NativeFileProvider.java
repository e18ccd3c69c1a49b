package app.crashlytics.bridge;

import java.io.File;

/**
 * The folders of one native crash session.
 */
public interface NativeFileProvider {
  File getCrashDir();

  File getMinidumpDir();

  File getSessionDir();

  File getSettingsDir();

  File getEventsDir();

  File getTempDir();
}
