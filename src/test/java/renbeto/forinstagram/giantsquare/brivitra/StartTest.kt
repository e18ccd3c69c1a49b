package renbeto.forinstagram.giantsquare.brivitra

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renbeto.forinstagram.giantsquare.brivitra.activities.MainActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SplashActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensHomeWithItsThreeTools() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        for (id in listOf(R.id.btnGridContainer, R.id.btnPanorama, R.id.btnSquarePic)) {
            assertEquals(View.VISIBLE, home.findViewById<View>(id)!!.visibility)
        }
    }
}
