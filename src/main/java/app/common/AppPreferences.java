/*
 * Each getter reads one key with a fixed default, and each setter writes it back with apply, which
 * updates the in-memory values at once and writes the file in the background. Instances are thin
 * wrappers: Factory opens the private file named by getPrefsName and wraps it, and both static
 * accessors go through the shared factory field.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class AppPreferences {

    /**
     * Static and shared by every caller, so the file name comes only from Factory.getPrefsName.
     */
    public static final Factory factory = new Factory();

    private final SharedPreferences preferences;

    /**
     * Private, so instances come only from Factory.get.
     */
    private AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Same as get: each call builds a new wrapper through factory.
     */
    public static AppPreferences getInstance(Context context) {
        return factory.get(context);
    }

    public static AppPreferences get(Context context) {
        return factory.get(context);
    }

    /**
     * No purchase is made in this app, so nothing ever sets this flag.
     */
    public boolean isAdFree() {
        return preferences.getBoolean("adFree", false);
    }

    public boolean getShowFollowUs() {
        // Defaults to true, so it reads true until false has been stored.
        return preferences.getBoolean("showFollowUs", true);
    }

    public void setShowFollowUs(boolean show) {
        preferences.edit().putBoolean("showFollowUs", show).apply();
    }

    public int getLastScreenType() {
        // Reads 0 until a type has been stored.
        return preferences.getInt("lastScreenType", 0);
    }

    public void setLastScreenType(int type) {
        preferences.edit().putInt("lastScreenType", type).apply();
    }

    public int getRateCount() {
        // Reads 0 until a count has been stored; the setter stores the count exactly as given.
        return preferences.getInt("rateCount", 0);
    }

    public void setRateCount(int count) {
        preferences.edit().putInt("rateCount", count).apply();
    }

    public String getAdsJson() {
        return preferences.getString("adsJson", "");
    }

    public void setAdsJson(String json) {
        preferences.edit().putString("adsJson", json).apply();
    }

    public boolean getAdsFetched() {
        return preferences.getBoolean("adsFetched", false);
    }

    public void setAdsFetched(boolean fetched) {
        preferences.edit().putBoolean("adsFetched", fetched).apply();
    }

    public boolean getVisibilityLocked() {
        return preferences.getBoolean("visibilityLocked", false);
    }

    public void setVisibilityLocked(boolean locked) {
        preferences.edit().putBoolean("visibilityLocked", locked).apply();
    }

    /**
     * The output format of saved pictures, "JPG" or "PNG".
     */
    public String getFormat() {
        // Defaults to "JPG" until a format has been stored.
        return preferences.getString("format", "JPG");
    }

    public void setFormat(String format) {
        preferences.edit().putString("format", format).apply();
    }

    /**
     * The last messaging token handed to the app.
     */
    public String getToken() {
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public static final class Factory {
        public String getPrefsName() {
            return "app_preferences";
        }

        /**
         * Returns a new wrapper on each call, but the platform hands back the same
         * SharedPreferences object for the same name within a process, so a write through one
         * wrapper is seen by all others at once.
         */
        public AppPreferences get(Context context) {
            return new AppPreferences(context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE));
        }
    }
}
