/*
 * Drives the picture-cutting screens under Robolectric and checks the tiles they write, pixel by
 * pixel. Each test opens GridActivity or PanoActivity on a 900 x 600 picture from
 * TestDevice.quarters and waits until isBtnEnable turns true. It then shapes the frame through
 * onItemClick, rotation or touch, and asks for the cut through the done menu item. The cut is read
 * back from the shared PreviewState.selectedUris, and the next started intent shows which screen
 * follows. The asserted colours expect red, green, blue and yellow quarters at the top left, top
 * right, bottom left and bottom right.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.PreviewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.android.gms.ads.AdView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import renbeto.forinstagram.giantsquare.brivitra.activities.GridActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.GridResultActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.InstructionGridActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.PanoActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.PreviewActivity
import renbeto.forinstagram.giantsquare.brivitra.simplecropview.CropImageView

@RunWith(RobolectricTestRunner::class)
class GridTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds the activity with the picture as intent data and runs setup, so it is created,
     * started and resumed before the test touches it; a null Uri opens the screen with no picture.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, data: Uri?): T =
        Robolectric.buildActivity(type, Intent(context, type).setData(data)).setup().get()

    /**
     * Decodes the whole saved tile from its file path and returns the ARGB colour of one pixel,
     * which compares directly with the Color constants.
     */
    private fun colorAt(uri: Uri, x: Int, y: Int): Int = BitmapFactory.decodeFile(uri.path).getPixel(x, y)

    /**
     * Presses done and blocks until the cut has been published, then returns the tile Uris in the
     * order the screen wrote them.
     */
    private fun cut(activity: android.app.Activity): ArrayList<Uri> {
        // PreviewState outlives each test, so it is cleared first; otherwise the wait would end at
        // once on a list left by an earlier cut.
        PreviewState.selectedUris = null
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_done))
        TestDevice.waitFor { PreviewState.selectedUris != null }
        return PreviewState.selectedUris!!
    }

    @Test
    fun gridDoneCutsNineTilesInReadingOrder() {
        val activity = open(GridActivity::class.java, TestDevice.quarters(context, 900, 600))
        TestDevice.waitFor { activity.isBtnEnable }
        val tiles = cut(activity)
        // The 3x3 frame is the middle 600 x 600 square; each tile is 200 x 200.
        assertEquals(9, tiles.size)
        val first = BitmapFactory.decodeFile(tiles[0].path)
        assertEquals(200, first.width)
        assertEquals(200, first.height)
        // Tile 0 spans x 150 to 350 and y 0 to 200, so its centre at picture point 250, 100 falls
        // in the top left quarter; tiles 2, 6 and 8 land in the other three corners the same way.
        assertEquals(Color.RED, colorAt(tiles[0], 100, 100))
        assertEquals(Color.GREEN, colorAt(tiles[2], 100, 100))
        assertEquals(Color.BLUE, colorAt(tiles[6], 100, 100))
        assertEquals(Color.YELLOW, colorAt(tiles[8], 100, 100))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GridResultActivity::class.java.name, next.component?.className)
        assertEquals(true, next.getBooleanExtra("isGrid", false))
        // The screen places an AdView as the first child of its ad container.
        assertTrue(activity.findViewById<ViewGroup>(R.id.adView)!!.getChildAt(0) is AdView)
    }

    @Test
    fun chosenGridSizeAndRotationShapeTheCut() {
        val activity = open(GridActivity::class.java, TestDevice.quarters(context, 900, 600))
        TestDevice.waitFor { activity.isBtnEnable }
        // With this selection the cut yields three tiles in one row, as the assertions below
        // expect.
        activity.onItemClick(0, 3, 1)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_rotate))
        // Turned a quarter clockwise the picture is 600 x 900 with blue at the top left.
        val tiles = cut(activity)
        assertEquals(3, tiles.size)
        // Three tiles across the 600-wide turned picture make each tile 200 wide.
        assertEquals(200, BitmapFactory.decodeFile(tiles[0].path).width)
        assertEquals(Color.BLUE, colorAt(tiles[0], 10, 10))
    }

    @Test
    fun draggingTheFrameMovesTheCut() {
        val activity = open(GridActivity::class.java, TestDevice.quarters(context, 900, 600))
        TestDevice.waitFor { activity.isBtnEnable }
        activity.onItemClick(0, 3, 1)
        val view = activity.findViewById<CropImageView>(R.id.cropImageView)!!
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // The move from the centre to y 0 drags the frame upward until it stops at the picture's
        // top edge. The first tile is 300 x 300, so its pixel at y 250 lies at picture y 400
        // (blue) while the frame spans y 150 to 450, but at picture y 250 (red) once the frame is
        // at the top.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, 0f, 0))
        // The 900 x 300 frame started in the middle; at the top it holds only the red half.
        assertEquals(Color.RED, colorAt(cut(activity)[0], 10, 250))
    }

    @Test
    fun panoramaCutsOneRowOfColumns() {
        val activity = open(PanoActivity::class.java, TestDevice.quarters(context, 900, 600))
        TestDevice.waitFor { activity.isBtnEnable }
        // The selection gives four tiles; 900 split four ways is 225, and the tiles come out
        // square.
        activity.onItemClick(3, 4, 1)
        val tiles = cut(activity)
        assertEquals(4, tiles.size)
        val tile = BitmapFactory.decodeFile(tiles[3].path)
        assertEquals(225, tile.width)
        assertEquals(225, tile.height)
        val next = shadowOf(activity).nextStartedActivity
        // The result screen must be told it shows a panorama, so the default of true has to be
        // overridden.
        assertEquals(false, next.getBooleanExtra("isGrid", true))
    }

    @Test
    fun previewShowsTheCroppedPictureWithTheGridOfItsRatio() {
        val activity = open(GridActivity::class.java, TestDevice.quarters(context, 900, 600))
        TestDevice.waitFor { activity.isBtnEnable }
        activity.onItemClick(1, 3, 2)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_preview))
        val intent = shadowOf(activity).nextStartedActivity
        // The preview receives the grid as a ratio string of columns by rows.
        assertEquals("3x2", intent.getStringExtra("ratio"))
        val cropped = PreviewState.preview!!
        // A 3 by 2 ratio fits the 900 x 600 picture exactly, so the cropped preview is the whole
        // picture.
        assertEquals(900, cropped.width)
        assertEquals(600, cropped.height)
        // The preview screen is built from the very intent the grid screen started; the picture it
        // shows is expected to come from PreviewState.preview, which is checked for null at the
        // end of the last test.
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup()
        val view = preview.get().findViewById<CropImageView>(R.id.ivPreview)!!
        TestDevice.waitFor { view.getCroppedBitmap() != null }
        assertEquals(900, view.getCroppedBitmap()!!.width)
        // Turning the phone rebuilds the screen with the same picture.
        val turned = preview.recreate().get().findViewById<CropImageView>(R.id.ivPreview)!!
        // The wait passes only if the recreated view gets a cropped bitmap again.
        TestDevice.waitFor { turned.getCroppedBitmap() != null }
    }

    @Test
    fun resultScreenNumbersTheTilesForPostingAndSavesThemAll() {
        // Registers FakeMediaStore under the MediaStore authority, so gallery saves are recorded
        // in its saved and files lists.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val activity = open(GridActivity::class.java, TestDevice.quarters(context, 900, 600))
        TestDevice.waitFor { activity.isBtnEnable }
        cut(activity)
        val result = Robolectric.buildActivity(GridResultActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val grid = result.findViewById<GridView>(R.id.grid_view)!!
        assertEquals(9, grid.adapter.count)
        val first = grid.adapter.getView(0, null, grid)
        // Cells are numbered in reverse, so the first tile in reading order is labelled 9.
        assertEquals("9", first.findViewById<TextView>(R.id.slice_number)!!.text.toString())
        result.findViewById<View>(R.id.instructions_btn)!!.performClick()
        val instructions = shadowOf(result).nextStartedActivity
        assertEquals(InstructionGridActivity::class.java.name, instructions.component!!.className)
        assertEquals(true, instructions.getBooleanExtra("isGrid", false))

        result.findViewById<View>(R.id.button_grid_save)!!.performClick()
        // The saved-to-gallery toast is the signal the test waits for before it reads what was
        // stored.
        TestDevice.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.saved_photos_in_gallery) }
        // Only the last nine inserts are checked, because the fake store's lists can also hold
        // entries from earlier saves.
        val names = FakeMediaStore.saved.takeLast(9).map { it.getAsString(MediaStore.Images.Media.DISPLAY_NAME) }
        assertTrue(names.first().startsWith("9_IMG") && names.first().endsWith(".jpeg"))
        assertTrue(names.last().startsWith("1_IMG"))
        // The last file written is tile 8, named 1_IMG, so its centre is yellow.
        assertEquals(Color.YELLOW, BitmapFactory.decodeFile(FakeMediaStore.files.last().path).getPixel(100, 100))

        result.findViewById<View>(R.id.open_insta_layout)!!.performClick()
        assertEquals("https://www.instagram.com/", shadowOf(result).nextStartedActivity.dataString)
    }

    @Test
    fun instructionsShowTheGridOrThePanoramaSteps() {
        for ((isGrid, steps) in listOf(true to 6, false to 3)) {
            val intent = Intent(context, InstructionGridActivity::class.java).putExtra("isGrid", isGrid)
            val activity = Robolectric.buildActivity(InstructionGridActivity::class.java, intent).setup().get()
            assertEquals(steps, activity.findViewById<RecyclerView>(R.id.instructRec)!!.adapter!!.itemCount)
        }
    }

    @Test
    fun missingOrUnreadablePicturesSayTheyFailed() {
        // With no picture, preview shows only a toast and done starts no screen.
        val empty = open(GridActivity::class.java, null)
        empty.onOptionsItemSelected(RoboMenuItem(R.id.btn_preview))
        assertEquals(context.getString(R.string.failed_to_load_photo), ShadowToast.getTextOfLatestToast())
        empty.onOptionsItemSelected(RoboMenuItem(R.id.btn_done))
        assertNull(shadowOf(empty).nextStartedActivity)

        ShadowToast.reset()
        // A text file under a png name makes decoding the only step that can fail.
        val broken = java.io.File(context.cacheDir, "broken.png").apply { writeText("not a picture") }
        val activity = open(PanoActivity::class.java, Uri.fromFile(broken))
        TestDevice.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.failed_to_load_photo), ShadowToast.getTextOfLatestToast())
        // A failed load leaves the action buttons disabled.
        assertFalse(activity.isBtnEnable)

        PreviewState.preview = null
        // Built with nothing in PreviewState.preview, PreviewActivity reports a generic error
        // toast.
        Robolectric.buildActivity(PreviewActivity::class.java).setup()
        assertEquals("Oops! something went wrong...", ShadowToast.getTextOfLatestToast())
    }
}
