/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
 * serves. It keeps only what the app's ad loader calls. The values come from a JSON object in the
 * file named by the system property "remoteconfig.file"; without that file, or without a network, a
 * fetch fails.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private JSONObject active = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the file and makes its values active; the result says whether they changed.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("remoteconfig.file");
        try {
            if (path == null) {
                throw new IllegalStateException("remoteconfig.file is not set");
            }
            Context context = FirebaseApp.getInstance().getApplicationContext();
            ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
            if (connectivity.getActiveNetwork() == null) {
                throw new IOException("No network");
            }
            JSONObject fetched = new JSONObject(
                    new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            boolean changed = !fetched.toString().equals(active.toString());
            active = fetched;
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * A value as text: a string as it is, a JSON list or object in its JSON form, "" when absent.
     */
    public synchronized String getString(String key) {
        Object value = active.opt(key);
        return value == null ? "" : value.toString();
    }
}
