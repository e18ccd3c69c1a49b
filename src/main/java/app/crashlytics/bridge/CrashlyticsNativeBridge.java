/*
 * Stands in for a native crash component that a deferred provider delivers later. The constructor
 * registers a callback that stores the delivered component in an atomic reference. Until that
 * happens, queries answer as if there is no native support: availability and session checks return
 * false, and the file provider's directories are all null. Opening a session does not read the
 * reference. Instead it registers its own callback on the provider, so the open runs against the
 * component once the provider hands it over.
 */
package app.crashlytics.bridge;

import androidx.annotation.NonNull;

import session.CrashSession;
import deferred.DeferredProvider;
import deferred.ProviderResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeBridge implements CrashlyticsNativeComponent {

  private final DeferredProvider<CrashlyticsNativeComponent> nativeComponentProvider;
  /**
   * Null until the provider callback runs. The callback writes it and every query reads it, so
   * each reader copies it into a local once and uses that copy for both the null check and the
   * call.
   */
  private final AtomicReference<CrashlyticsNativeComponent> nativeComponent =
      new AtomicReference<>(null);
  private static final NativeFileProvider noOpFileProvider = new NoOpFileProvider();

  public CrashlyticsNativeBridge(
      DeferredProvider<CrashlyticsNativeComponent> nativeComponentProvider) {
    this.nativeComponentProvider = nativeComponentProvider;
    this.nativeComponentProvider.whenAvailable(
        nativeComponent -> {
          CrashlyticsLogger.getInstance().debug("Crashlytics native component now available.");
          // The lambda argument shadows the field name and is a provider result, so get() unwraps
          // the actual component before it is stored.
          this.nativeComponent.set(nativeComponent.get());
        });
  }

  @Override
  public NativeFileProvider getFileProvider(String sessionId) {
    final CrashlyticsNativeComponent component = nativeComponent.get();
    return component == null ? noOpFileProvider : component.getFileProvider(sessionId);
  }

  @Override
  public boolean isNativeComponentAvailable() {
    final CrashlyticsNativeComponent component = nativeComponent.get();
    return component != null && component.isNativeComponentAvailable();
  }

  @Override
  public boolean hasNativeSession(@NonNull String sessionId) {
    final CrashlyticsNativeComponent component = nativeComponent.get();
    return component != null && component.hasNativeSession(sessionId);
  }

  @Override
  public void openSession(
      @NonNull String sessionId,
      @NonNull String generator,
      long startedAtSeconds,
      @NonNull CrashSession session) {
    CrashlyticsLogger.getInstance().info("Deferring native open session: " + sessionId);
    nativeComponentProvider.whenAvailable(
        nativeComponent ->
            openNativeSession(
                sessionId,
                generator,
                startedAtSeconds,
                session,
                nativeComponent));
  }

  private static void openNativeSession(
      String sessionId,
      String generator,
      long startedAtSeconds,
      CrashSession session,
      ProviderResult<CrashlyticsNativeComponent> nativeComponent) {
    nativeComponent.get().openSession(sessionId, generator, startedAtSeconds, session);
  }

  private static final class NoOpFileProvider implements NativeFileProvider {

    @Override
    public File getCrashDir() {
      return null;
    }

    @Override
    public File getMinidumpDir() {
      return null;
    }

    @Override
    public File getSessionDir() {
      return null;
    }

    @Override
    public File getSettingsDir() {
      return null;
    }

    @Override
    public File getEventsDir() {
      return null;
    }

    @Override
    public File getTempDir() {
      return null;
    }
  }
}
