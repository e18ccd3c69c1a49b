/*
 * Robolectric test of app start. It checks that the application has set up Firebase and that
 * "EMULATOR" is the only ad test device. It then checks that the splash screen starts the home
 * screen and finishes, and that home shows its three tool buttons.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.view.View
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renbeto.forinstagram.giantsquare.brivitra.activities.MainActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SplashActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensHomeWithItsThreeTools() {
        // The application has set up Firebase and the ad test devices.
        assertTrue(FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isNotEmpty())
        // The list must equal exactly ["EMULATOR"], so any other registered ID fails the test.
        assertEquals(listOf("EMULATOR"), MobileAds.getRequestConfiguration().testDeviceIds)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The intent the splash screen started during setup is reused to open home, as the
        // launcher flow would.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        for (id in listOf(R.id.btnGridContainer, R.id.btnPanorama, R.id.btnSquarePic)) {
            assertEquals(View.VISIBLE, home.findViewById<View>(id)!!.visibility)
        }
    }
}
