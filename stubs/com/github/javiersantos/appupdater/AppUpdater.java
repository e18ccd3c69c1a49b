/*
 * Stand-in for the AppUpdater library (com.github.javiersantos:AppUpdater), which no registry here
 * serves. It keeps the members the app calls. The store's stand-in is the system property
 * "appupdater.store": a file path or an address on this machine whose text is the latest version
 * name. start() compares it with the installed version, then calls the listener, or shows the
 * update dialog when an update is available.
 */
package com.github.javiersantos.appupdater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AppUpdater {
    private static final String PREFS = "appupdater";
    private static final String KEY_DO_NOT_SHOW = "doNotShowAgain";

    private final Context context;
    private Display display = Display.DIALOG;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private String title = "";
    private String content = "";
    private String buttonUpdate = "Update";
    private String buttonDismiss = "";
    private String buttonDoNotShowAgain = "";
    private UpdateListener listener;

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) {
        this.title = title;
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String content) {
        this.content = content;
        return this;
    }

    public AppUpdater setButtonUpdate(String text) {
        this.buttonUpdate = text;
        return this;
    }

    public AppUpdater setButtonDismiss(int textRes) {
        this.buttonDismiss = context.getString(textRes);
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(int textRes) {
        this.buttonDoNotShowAgain = context.getString(textRes);
        return this;
    }

    public AppUpdater setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Asks the store's stand-in off the main thread and answers on the main thread.
     */
    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Update update;
            try {
                // Unlike the library, which queries the source chosen by setUpdateFrom over the
                // network, this stub ignores updateFrom and never looks at a real store.
                String latest = readLatestVersion();
                String installed = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
                // Always a Google Play link, whatever updateFrom is set to; the library builds the
                // link for the chosen source.
                URL url = new URL("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                update = new Update(url, compareVersions(latest, installed) > 0);
            } catch (Exception e) {
                main.post(() -> {
                    if (listener != null) listener.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE);
                });
                return;
            }
            main.post(() -> answer(update));
        }).start();
    }

    private void answer(Update update) {
        if (listener != null) {
            listener.onSuccess(update, update.isNewer());
        } else if (update.isNewer() && display == Display.DIALOG
                && !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DO_NOT_SHOW, false)) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(buttonUpdate, (dialog, which) -> context.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrlToDownload().toString()))))
                    .setNegativeButton(buttonDismiss, null)
                    .setNeutralButton(buttonDoNotShowAgain, (dialog, which) -> context
                            .getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                            .putBoolean(KEY_DO_NOT_SHOW, true).apply())
                    .show();
        }
    }

    private static String readLatestVersion() throws Exception {
        String store = System.getProperty("appupdater.store");
        if (store == null) {
            throw new IllegalStateException("appupdater.store is not set");
        }
        if (store.startsWith("http://") || store.startsWith("https://")) {
            try (InputStream in = new URL(store).openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
        }
        return new String(Files.readAllBytes(Paths.get(store)), StandardCharsets.UTF_8).trim();
    }

    /**
     * Compares dotted version names part by part as numbers: "0.0.10" is above "0.0.9".
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }
}
