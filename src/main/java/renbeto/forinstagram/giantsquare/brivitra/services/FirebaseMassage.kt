/*
 * Turns incoming push messages into one system notification and keeps the latest messaging token
 * in app preferences. onMessageReceived acts only when a message has both a data map and a
 * notification part. It parses the JSON string stored under the "data" key: a "goToMarket"
 * actionId with a package name makes the notification open that package's store page, and any
 * other case reopens SplashActivity. Parse failures are recorded to Crashlytics and still produce
 * the plain notification.
 */
package renbeto.forinstagram.giantsquare.brivitra.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import app.common.AppPreferences
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.activities.SplashActivity

import org.json.JSONObject

class FirebaseMassage : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)


        // A message with an empty data map is ignored, even if it carries a notification part.
        if (remoteMessage.data.isNotEmpty()) {
            try {
                if (remoteMessage.notification != null) {

                    val title = remoteMessage.notification?.title
                    val body = remoteMessage.notification?.body

                    try {
                        // The cast throws when the "data" key is absent, and getString throws when
                        // "actionId" is missing or, for goToMarket, "package" is missing. Each of
                        // these lands in the catch below, which shows the notification without a
                        // package.
                        val json = JSONObject(remoteMessage.data["data"] as String)

                        val actionId = json.getString("actionId")

                        var packageInfo: String? = null

                        // Only a "goToMarket" action carries a package to open in the store
                        if (!TextUtils.isEmpty(actionId)) {
                            if (actionId == "goToMarket") {
                                packageInfo = json.getString("package")
                            }
                        }
                        // The null check lets packageInfo smart-cast to String. An empty package
                        // string takes the splash branch.
                        if (!TextUtils.isEmpty(packageInfo) && packageInfo != null) {
                            showNotification(this, title, body, packageInfo)
                        } else {
                            showNotification(this, title, body, null)
                        }


                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        showNotification(this, title, body, null)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }


        }
    }


    private fun showNotification(context: Context, title: String?, message: String?, packageInfo: String?) {
        // A null or empty package opens SplashActivity. FLAG_ACTIVITY_CLEAR_TOP clears the
        // activities above an existing instance instead of stacking another one.
        val intent = if (TextUtils.isEmpty(packageInfo)) {
            Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageInfo"))

        }


        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        val mPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT)


        // Values alternate between off and on times in milliseconds, starting with a one-second
        // wait.
        val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
        val alarmSound: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The two builders differ only in priority: HIGH from API 24 (N) on, LOW below it.
        // Priority only takes effect below O, where there are no channels.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setVibrate(pattern)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(Color.WHITE)
                .setContentIntent(mPendingIntent)

        } else {
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setVibrate(pattern)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setColor(Color.WHITE)
                .setContentIntent(mPendingIntent)
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From O on, the channel's importance and vibration pattern apply instead of the builder's
        // priority and pattern. Re-creating an existing channel id does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Because the id 1000 is fixed, each new message replaces the previous notification
        // instead of adding another.
        notificationManager.notify(1000, notificationBuilder.build())

    }


    /**
     * This is called when a token is issued or refreshed, and the new token overwrites the stored
     * one.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        storeToken(token)
    }

    private fun storeToken(token: String) {
        AppPreferences.get(this).token = token
    }


    companion object {
        internal const val CHANNEL_ID = "All Notification"
        internal const val CHANNEL_NAME = "All Categories"
    }
}
