/*
 * Builds a support email filled with app and device details and hands it to a mail app through a
 * chooser. The app label is read once when the object is created. The network type is read from
 * NetworkChecker each time a mail is sent. All fields go into a mailto URI, which is opened with
 * an ACTION_VIEW intent.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.content.res.Resources
import renbeto.forinstagram.giantsquare.brivitra.R

class EmailSupport(private val context: Context) {

    private var version = "0.0.1"
    /**
     * Uses the label resource when one is set. A labelRes of 0 means there is none, so the raw
     * nonLocalizedLabel is used instead.
     */
    private var appName: String = run {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            context.getString(stringId)
        }
    }

    fun sendSupportEmail() {
        var subject = "User Support - $appName - v$version"
        // Stays empty when neither Wi-Fi nor mobile data is reported, so the Network line then
        // ends blank.
        var display = ""
        if (NetworkChecker.isWifiConnected(context)) {
            display = "WiFi"
        } else if (NetworkChecker.isMobileDataConnected(context)) {
            display = "Mobile Data"
        }
        // Starts with six line breaks, so the diagnostic lines sit below empty lines at the top of
        // the body.
        var body = "" +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") +
                "App Name: " +
                appName +
                System.getProperty("line.separator") +
                "App ID: " +
                "renbeto.forinstagram.giantsquare.brivitra" +
                System.getProperty("line.separator") +
                "App Version: " +
                version +
                System.getProperty("line.separator") +
                "Device Model: " +
                Build.MODEL +
                " " +
                System.getProperty("line.separator") +
                "OS Version: " + "Android " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")" +
                System.getProperty("line.separator") +
                "Language: " +
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The locale list API exists from Android N (API 24). Older versions only
                    // offer the single deprecated locale field.
                    Resources.getSystem().configuration.locales[0].language
                } else {
                    Resources.getSystem().configuration.locale.language
                }) +
                System.getProperty("line.separator") +
                "Network: " +
                display
        // The recipient comes from R.string.email and is appended after subject and body. Each part
        // is encoded, so '&', '#', '%' and line breaks stay inside it.
        val uri = Uri.parse(
            "mailto:" + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body) +
                    "&to=" + Uri.encode(context.getString(R.string.email))
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The chooser lets the user pick which installed app receives the mailto URI.
        context.startActivity(Intent.createChooser(intent, "Send mail..."))
    }
}
