package app.crashlytics.bridge;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

/**
 * Reads the engine name and Unity version once, at construction. The two fields are either both
 * set or both null.
 */
public class UnityVersionInfo {
  /**
   * The engine name, or null when no Unity version resource exists
   */
  private final String engineName;

  /**
   * The Unity version, or null when no Unity version resource exists
   */
  private final String unityVersion;

  public UnityVersionInfo(final Context context) {
    // Get Unity version number
    final int unityVersionId =
        CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string");

    // A zero id means no Unity version string resource was found, and both fields then stay null.
    if (unityVersionId != 0) {
      engineName = "Unity";
      unityVersion = context.getResources().getString(unityVersionId);
      CrashlyticsLogger.getInstance().info("Unity Editor version is: " + unityVersion);
    } else {
      engineName = null;
      unityVersion = null;
    }
  }

  public String getEngineName() {
    return this.engineName;
  }

  public String getUnityVersion() {
    return this.unityVersion;
  }
}
