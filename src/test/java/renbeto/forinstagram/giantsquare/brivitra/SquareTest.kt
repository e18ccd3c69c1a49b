/*
 * Robolectric tests of the square editing screen. Each test opens the screen on a 400×200 picture
 * whose quarters are red, green, blue and yellow, made by TestDevice.quarters. It then works the
 * screen through its bottom tool bar or by calling its callbacks directly, and checks the pixels
 * of the foreground and background image views, the measured container, started intents, toasts
 * and dialogs. Before each test the device is made to report OpenGL ES 2.0. Image results arrive
 * asynchronously, so checks go through TestDevice.waitFor, which idles the main looper until a
 * condition holds and fails after ten seconds.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import renbeto.forinstagram.giantsquare.brivitra.activities.MainActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SquareActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SquareResultActivity
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.ToolItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SquareTest {
    /**
     * The Robolectric application, used to build intents, read strings and set preferences.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun gpu() = TestDevice.reportOpenGlEs2(context)

    private fun square(): SquareActivity {
        // The data is a file URI in the cache directory. setup() takes the activity from creation
        // to visible, so its views exist when this returns.
        val intent = Intent(context, SquareActivity::class.java).setData(TestDevice.quarters(context, 400, 200))
        return Robolectric.buildActivity(SquareActivity::class.java, intent).setup().get()
    }

    /**
     * Casts without a null check, so call it only after a wait has seen a bitmap; a missing
     * drawable fails the test at once.
     */
    private fun SquareActivity.image(id: Int) = (findViewById<ImageView>(id)!!.drawable as BitmapDrawable).bitmap

    /** Opens a tool page from the bottom bar and taps one of its items. */
    private fun SquareActivity.tap(page: Int, item: Int) {
        // Setting selectedItemId behaves like tapping that bottom bar item, so the screen's own
        // listener switches the tool page.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = page
        val pager = findViewById<ViewPager>(R.id.toolsViewPager)!!
        // The condition is already true, so this idles the main looper exactly once and lets the
        // page switch and the fragment view be created.
        TestDevice.waitFor { true }
        // Asks the pager adapter for the fragment of the current page, whose view holds the tool
        // list.
        val list = (pager.adapter!!.instantiateItem(pager, pager.currentItem) as androidx.fragment.app.Fragment)
            .requireView().findViewById<RecyclerView>(R.id.toolsRecycler)!!
        // The list is measured and laid out by hand at 2000×200. findViewHolderForAdapterPosition
        // finds only laid-out items, and the wide width keeps the requested item among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 200)
        list.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
        // 300 ms of looper time lets the click and anything it posts with a short delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /**
     * Samples the foreground at (250, 100). Until a bitmap is shown the safe calls give null,
     * which counts as not done.
     */
    private fun waitForForeground(activity: SquareActivity, test: (Int) -> Boolean) =
        TestDevice.waitFor { (activity.findViewById<ImageView>(R.id.squareImageViewForeground)!!.drawable as? BitmapDrawable)?.bitmap?.let { test(it.getPixel(250, 100)) } == true }

    @Test
    fun colourBackgroundFillsTheBarsAroundTheCentredPicture() {
        val activity = square()
        activity.tap(R.id.tool_background, 0)
        // Waits until tool item 0 has painted the background's corner white.
        TestDevice.waitFor { (activity.findViewById<ImageView>(R.id.squareImageViewBackground)!!.drawable as? BitmapDrawable)?.bitmap?.getPixel(10, 10) == Color.WHITE }
        val background = activity.image(R.id.squareImageViewBackground)
        val foreground = activity.image(R.id.squareImageViewForeground)
        // The square takes the picture's longer side, so 400×200 becomes 400×400.
        assertEquals(400, background.width)
        assertEquals(400, background.height)
        // The 200-high picture is centred in the 400 square, filling rows 100 to 299, so row 390
        // is in the bottom bar and shows the background.
        assertEquals(Color.WHITE, background.getPixel(200, 390))
        // Row 10 lies above the centred picture, so the foreground is empty there.
        assertEquals(Color.TRANSPARENT, foreground.getPixel(10, 10))
        // Column 10, row 150 falls in the picture's top-left quarter (columns 0–199, rows
        // 100–199), which is red.
        assertEquals(Color.RED, foreground.getPixel(10, 150))
        // Column 390, row 250 falls in the bottom-right quarter, which is yellow.
        assertEquals(Color.YELLOW, foreground.getPixel(390, 250))
    }

    @Test
    fun theLastBackgroundAskedForIsTheOneLeft() {
        val activity = square()
        // A white-to-white gradient item, marked as a Background item, so the call below treats it
        // as a background choice.
        val white = ToolItem("#FFFFFF", 0, ToolItem.GradientParser.ToolCodeAnnotation.gradient, ToolItem.Gradient(Color.WHITE, Color.WHITE, 100))
        white.setIsTypeSelected("Background")
        // A blur asked for just before a colour must not end up over it.
        activity.onProgressChanged(null, 25, null)
        // Called directly rather than through the tool bar, so the colour request follows the
        // progress change without any idle between them.
        activity.onToolInteraction(View(activity), 0, white, null)
        val background = { (activity.findViewById<ImageView>(R.id.squareImageViewBackground)!!.drawable as? BitmapDrawable)?.bitmap?.getPixel(10, 10) }
        TestDevice.waitFor { background() == Color.WHITE }
        // Real time for work started earlier to finish. The idle that follows runs anything it
        // posted, so a late result that painted over the white would fail the check below.
        Thread.sleep(1000)
        TestDevice.waitFor { true }
        assertEquals(Color.WHITE, background())
    }

    @Test
    fun rotateAndFlipTurnThePicture() {
        val activity = square()
        // Tool item 1 of the transform page.
        activity.tap(R.id.tool_transform, 1)
        // A quarter turn clockwise puts the top-left red quarter at the top right.
        waitForForeground(activity) { it == Color.RED }
        // Turned clockwise, the picture is 200 wide and 400 high, centred in columns 100 to 299.
        // (150, 100) is then its top-left quarter, where the former bottom-left blue lands.
        assertEquals(Color.BLUE, activity.image(R.id.squareImageViewForeground).getPixel(150, 100))
        activity.tap(R.id.tool_transform, 2)
        // Mirrored before the turn: green now comes where red was.
        waitForForeground(activity) { it == Color.GREEN }
    }

    @Test
    fun aspectRatioReshapesThePictureArea() {
        val activity = square()
        val container = activity.findViewById<View>(R.id.squareImageViewContainer)!!
        // Tool item 1 of the ratio page.
        activity.tap(R.id.tool_ratio, 1)
        // Width is fixed at 400 and height is capped at 400.
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        // 500 is 400 × 5/4, so the container follows the ratio even past the AT_MOST cap of 400.
        assertEquals(500, container.measuredHeight)
    }

    @Test
    fun doneSavesTheSquareAndTheResultSavesItToTheGallery() {
        // Gallery inserts go to FakeMediaStore, whose saved values, files and full flag the test
        // reads and sets.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // With PNG chosen, the saved row must carry the image/png MIME type checked below.
        AppPreferences.get(context).format = "PNG"
        val activity = square()
        activity.tap(R.id.tool_background, 0)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_done))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SquareResultActivity::class.java.name, next.component!!.className)
        // The finished square is handed to the result screen as a content URI.
        assertEquals("content", next.data!!.scheme)

        val result = Robolectric.buildActivity(SquareResultActivity::class.java, next).setup().get()
        result.findViewById<View>(R.id.button_square_save)!!.performClick()
        TestDevice.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.saved_photos_in_gallery) }
        assertEquals("image/png", FakeMediaStore.saved.last().getAsString(MediaStore.Images.Media.MIME_TYPE))
        // The bytes written through the provider must decode to a real image.
        val saved = BitmapFactory.decodeFile(FakeMediaStore.files.last().path)
        assertTrue(saved.width > 0)
        // A full store makes the save fail, which shows the went_wrong toast. The flag is reset in
        // finally because it lives on FakeMediaStore and would otherwise carry into other tests.
        FakeMediaStore.full = true
        try {
            result.findViewById<View>(R.id.button_square_save)!!.performClick()
            TestDevice.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.went_wrong) }
        } finally {
            FakeMediaStore.full = false
        }

        result.findViewById<View>(R.id.button_square_share)!!.performClick()
        // Sharing starts a chooser, and the share intent sits inside it under EXTRA_INTENT.
        val share = shadowOf(result).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared stream must be the same URI the result screen was opened with.
        assertEquals(next.data, share.getParcelableExtra(Intent.EXTRA_STREAM))

        // Home leads back to the main screen.
        result.onOptionsItemSelected(RoboMenuItem(R.id.btn_home))
        assertEquals(MainActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingAsksBeforeDroppingTheEdits() {
        val activity = square()
        // Back does not leave at once; it shows a confirmation dialog.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // Answering No keeps the screen and its edits.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNo)!!.performClick()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // Only Yes finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAPictureTheSquareScreenSaysSoAndCloses() {
        // Built without an intent, so no picture URI reaches the screen.
        val activity = Robolectric.buildActivity(SquareActivity::class.java).setup().get()
        assertEquals(context.getString(R.string.failed_to_load_photo), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
