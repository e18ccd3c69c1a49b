/*
 * Walks the app from SplashActivity through home, grid, preview, grid result, panorama,
 * instructions, square, square result, settings and the rating dialog, saving each screen after it
 * settles. A screen is built from the intent the previous screen started when there is one, and
 * otherwise from an intent made here. The screens system property picks both the output folder and
 * the Robolectric qualifiers. Each run overwrites the images of the last one.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.ui.PreviewState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import renbeto.forinstagram.giantsquare.brivitra.activities.GridActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.InstructionGridActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.PanoActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.PreviewActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SettingsActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SplashActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SquareActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SquareResultActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Opens every screen from the launcher on, as a user goes, and saves what each shows as a PNG under
 * target/screens/phone or target/screens/large (-Dscreens=large).
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTour {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The folder name defaults to phone, and mkdirs creates it when it is missing.
     */
    private val dir = File("target/screens/" + System.getProperty("screens", "phone")).apply { mkdirs() }

    private fun save(name: String, view: View) {
        TestDevice.waitFor { true }
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // still gets a 1 x 1 bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Draws the view into the bitmap and writes it as PNG under the given name, replacing any
        // earlier file.
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun save(name: String, activity: Activity) = save(name, activity.window.decorView)

    private fun save(name: String, dialog: Dialog) = save(name, dialog.window!!.decorView)

    /**
     * Loads the activity class named in the intent's component, so intents started by earlier
     * screens open as they are; T must match that class or the caller gets a ClassCastException.
     */
    private fun <T : Activity> open(intent: Intent): T =
        @Suppress("UNCHECKED_CAST") (Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get())

    @Test
    fun tour() {
        // Sets the qualifiers for a landscape tablet or a 360 x 640 dp phone before the first
        // activity is built.
        RuntimeEnvironment.setQualifiers(if (System.getProperty("screens") == "large") "w960dp-h600dp-xlarge-land" else "w360dp-h640dp")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = open<Activity>(shadowOf(splash).nextStartedActivity)
        TestDevice.waitFor { true }
        save("01_home", home)

        val picture = TestDevice.quarters(context, 900, 600)
        val grid = open<GridActivity>(Intent(context, GridActivity::class.java).setData(picture))
        TestDevice.waitFor { grid.isBtnEnable }
        save("02_grid", grid)
        grid.onOptionsItemSelected(RoboMenuItem(R.id.btn_preview))
        save("03_preview", open<PreviewActivity>(shadowOf(grid).nextStartedActivity))
        // Cleared so the wait below stops on this cut and not on an earlier one.
        PreviewState.selectedUris = null
        grid.onOptionsItemSelected(RoboMenuItem(R.id.btn_done))
        TestDevice.waitFor { PreviewState.selectedUris != null }
        val result = open<Activity>(shadowOf(grid).nextStartedActivity)
        // Fixed pauses give the screen time to finish loading before it is captured.
        Thread.sleep(500)
        save("04_grid_result", result)

        val pano = open<PanoActivity>(Intent(context, PanoActivity::class.java).setData(picture))
        TestDevice.waitFor { pano.isBtnEnable }
        save("05_panorama", pano)

        save("06_instructions", open<Activity>(Intent(context, InstructionGridActivity::class.java).putExtra("isGrid", true)))
        TestDevice.reportOpenGlEs2(context)
        val square = open<SquareActivity>(Intent(context, SquareActivity::class.java).setData(picture))
        Thread.sleep(300)
        save("07_square", square)
        square.onOptionsItemSelected(RoboMenuItem(R.id.btn_done))
        save("08_square_result", open<SquareResultActivity>(shadowOf(square).nextStartedActivity))

        val settings = open<SettingsActivity>(Intent(context, SettingsActivity::class.java))
        save("09_settings", settings)
        settings.findViewById<View>(R.id.rate_us_btn)!!.performClick()
        save("10_rating", ShadowDialog.getLatestDialog())
    }
}
