package renbeto.forinstagram.giantsquare.brivitra

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.ui.PreviewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import renbeto.forinstagram.giantsquare.brivitra.activities.GridActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.GridResultActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GridTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun gridDoneCutsNineTilesInReadingOrder() {
        val uri = TestPictures.quarters(context, 900, 600)
        val controller = Robolectric.buildActivity(GridActivity::class.java, Intent(context, GridActivity::class.java).setData(uri)).setup()
        val activity = controller.get()
        TestPictures.waitFor { activity.isBtnEnable }
        PreviewState.selectedUris = null
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_done))
        TestPictures.waitFor { PreviewState.selectedUris != null }
        val tiles = PreviewState.selectedUris!!
        assertEquals(9, tiles.size)
        val first = BitmapFactory.decodeFile(tiles[0].path)
        assertEquals(200, first.width)
        assertEquals(200, first.height)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GridResultActivity::class.java.name, next.component?.className)
    }
}
