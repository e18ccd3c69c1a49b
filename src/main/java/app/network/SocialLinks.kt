/*
 * Opens the app's social pages, preferring each service's own app and falling back to a web URL.
 * For Facebook and YouTube, PackageManager is checked to pick the URL or target. For Instagram,
 * the app is tried directly and a failure is caught. When an app or handler is missing, the error
 * is either sent to Crashlytics or answered with a web link.
 */
package app.network

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import renbeto.forinstagram.giantsquare.brivitra.R

class SocialLinks(private val context: Context) {

    /**
     * The URL comes from getFacebookUrl. When no activity can handle it, a fixed web page URL is
     * opened instead.
     */
    fun openFacebook() {
        val isInstalled = isAppInstalled(context, "com.facebook.katana")
        try {
            if (isInstalled) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookUrl()))
                context.startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookUrl()))
                context.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/ExamplePage")
                )
            )
        }
    }

    /**
     * Returns the app-specific page link when the Facebook package is present and enabled. Returns
     * the web page link when the package is disabled or not installed, and records the
     * missing-package case in Crashlytics.
     */
    fun getFacebookUrl(): String {
        val packageManager = context.packageManager
        try {
            if (packageManager.getApplicationInfo("com.facebook.katana", 0).enabled) {
                return context.getString(R.string.facebook_page_url_id)
            } else {
                return context.getString(R.string.facebook_page_url)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return context.getString(R.string.facebook_page_url)
        }
    }

    fun openInstagram() {
        val uri = Uri.parse("http://instagram.com/_u/" + context.getString(R.string.insta_user_name))
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        // Pinning the package makes startActivity throw ActivityNotFoundException when the
        // Instagram app is absent. That opens the plain profile URL, without the _u path.
        likeIng.setPackage("com.instagram.android")
        try {
            context.startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + context.getString(R.string.insta_user_name))
                )
            )
        }
    }

    /**
     * Returns true only if PackageManager knows the package, because the lookup throws
     * NameNotFoundException otherwise.
     */
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        val pm = context.packageManager
        try {
            pm.getPackageInfo(packageName!!, PackageManager.GET_META_DATA)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    fun openDefaultBrowser() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.youtube_channel_url)))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Opens the channel in the YouTube app when it is installed and enabled. A disabled app, a
     * missing package or any launch error falls back to openDefaultBrowser, which only records a
     * missing handler.
     */
    fun openYouTube() {
        try {
            val appInfo = context.packageManager.getApplicationInfo("com.google.android.youtube", 0)
            if (appInfo.enabled) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.youtube_channel_url)))
                intent.setPackage("com.google.android.youtube")
                context.startActivity(intent)
            } else {
                openDefaultBrowser()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            openDefaultBrowser()
        }
    }
}
