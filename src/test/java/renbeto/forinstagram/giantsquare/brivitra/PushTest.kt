/*
 * Feeds messages and tokens straight into FirebaseMassage and checks the notification it posts
 * under id 1000 and the intent that notification opens. The service is built once per test
 * instance, and notifications are read back from the shadow NotificationManager. A message's
 * action arrives as a JSON string under the data key.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.app.NotificationManager
import android.os.Bundle
import app.common.AppPreferences
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renbeto.forinstagram.giantsquare.brivitra.activities.SplashActivity
import renbeto.forinstagram.giantsquare.brivitra.services.FirebaseMassage

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Created once per test instance; JUnit builds a new instance for each test.
     */
    private val service = Robolectric.buildService(FirebaseMassage::class.java).create().get()
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    /**
     * Builds a RemoteMessage from raw bundle keys; gcm.n.e set to 1 marks it as a notification
     * message with the given title and body, and the data key is added only when it is not null.
     */
    private fun message(data: String?) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.notification.title", "New filters")
        putString("gcm.notification.body", "Try them now")
        if (data != null) putString("data", data)
    })

    @Test
    fun notificationOpensTheStorePageForGoToMarket() {
        service.onMessageReceived(message("""{"actionId":"goToMarket","package":"com.example.other"}"""))
        val shown = shadowOf(notifications).getNotification(1000)
        assertEquals("New filters", shadowOf(shown).contentTitle)
        assertEquals("Try them now", shadowOf(shown).contentText)
        // goToMarket turns the package field into a market details link.
        assertEquals("market://details?id=com.example.other", shadowOf(shown.contentIntent).savedIntent.dataString)
    }

    @Test
    fun newTokenIsKept() {
        service.onNewToken("token-1")
        assertEquals("token-1", AppPreferences.get(context).token)
    }

    @Test
    fun otherMessagesOpenTheAppAndMessagesWithoutDataShowNothing() {
        service.onMessageReceived(message("""{"actionId":"open"}"""))
        val shown = shadowOf(notifications).getNotification(1000)
        assertEquals(SplashActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        // Removes the first notification so it cannot affect the null check below.
        notifications.cancelAll()
        service.onMessageReceived(message(null))
        assertNull(shadowOf(notifications).getNotification(1000))
    }
}
