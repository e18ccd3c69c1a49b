/*
 * Implementations report whether a session has native data, open a session with its generator and
 * start time in seconds, and supply the folder provider for a session.
 */
package app.crashlytics.bridge;

import androidx.annotation.NonNull;

import session.CrashSession;

/**
 * The native crash-reporting part, which may arrive after start-up.
 */
public interface CrashlyticsNativeComponent {
  boolean hasNativeSession(@NonNull String sessionId);

  boolean isNativeComponentAvailable();

  void openSession(@NonNull String sessionId, @NonNull String generator, long startedAtSeconds,
      @NonNull CrashSession session);

  @NonNull
  NativeFileProvider getFileProvider(@NonNull String sessionId);
}
