/*
 * Exercises SettingsActivity: the output format switch, the buttons that open instructions, mail,
 * the store and the rating dialog, the follow link, offline handling and the update check. Each
 * test builds a fresh activity and reads started intents and dialogs from shadows. The format is
 * checked through ImageUtils.getCompressFormat, so the choice must be stored where saving reads
 * it. Network state and store version come from TestDevice helpers.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.View
import app.common.ImageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import renbeto.forinstagram.giantsquare.brivitra.activities.InstructionGridActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SettingsActivity

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun settings(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun SettingsActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun outputFormatChoiceIsKeptAndUsedForSaving() {
        val activity = settings()
        // JPEG is the format before any choice is made.
        assertEquals(Bitmap.CompressFormat.JPEG, ImageUtils.getCompressFormat(context))
        activity.click(R.id.btnPng)
        assertEquals(Bitmap.CompressFormat.PNG, ImageUtils.getCompressFormat(context))
        activity.click(R.id.btnJpg)
        assertEquals(Bitmap.CompressFormat.JPEG, ImageUtils.getCompressFormat(context))
    }

    @Test
    fun buttonsOpenInstructionsMailAndStore() {
        TestDevice.online(context)
        val activity = settings()
        activity.click(R.id.go_to_grid_instructions)
        val grid = shadowOf(activity).nextStartedActivity
        assertEquals(InstructionGridActivity::class.java.name, grid.component!!.className)
        assertTrue(grid.getBooleanExtra("isGrid", false))
        activity.click(R.id.go_to_pano_instructions)
        assertEquals(false, shadowOf(activity).nextStartedActivity.getBooleanExtra("isGrid", true))
        activity.click(R.id.contact_us_btn)
        // Contact opens a chooser that wraps a mailto intent.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("mailto", mail.data!!.scheme)
        activity.click(R.id.more_apps_btn)
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
        activity.click(R.id.rate_us_btn)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun followOpensTheChannelPageAndWithoutABrowserDoesNotCrash() {
        TestDevice.online(context)
        val activity = settings()
        activity.click(R.id.follow_twitter)
        assertEquals(context.getString(R.string.youtube_channel_url), shadowOf(activity).nextStartedActivity.dataString)
        // With checkActivities on, no activity resolves the follow link, so the click must fail
        // quietly and start nothing.
        shadowOf(context).checkActivities(true)
        activity.click(R.id.follow_twitter)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun contactUsOfflineSaysSo() {
        // Removing all networks makes the screen treat the device as offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        val activity = settings()
        activity.click(R.id.contact_us_btn)
        assertEquals(context.getString(R.string.no_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    /**
     * Runs the update check under the given store version and returns the dialog it shows, waiting
     * because the dialog appears after the click.
     */
    private fun checkForUpdate(latest: String) = TestDevice.withStoreVersion(latest) {
        settings().click(R.id.checkForUpdate)
        TestDevice.waitFor { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    }

    @Test
    fun checkForUpdateTellsWhetherOneIsAvailable() {
        // 0.0.10 is reported as newer than the installed version, while 0.0.1 is treated as the
        // same.
        val newer = checkForUpdate("0.0.10")
        assertEquals(context.getString(R.string.update_available_message), newer.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        ShadowDialog.reset()
        val same = checkForUpdate("0.0.1")
        assertEquals(context.getString(R.string.update_not_abailable_message), same.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun largeScreenSettingsKeepTheFormatToo() {
        val activity = settings()
        activity.click(R.id.btnPng)
        assertEquals(Bitmap.CompressFormat.PNG, ImageUtils.getCompressFormat(context))
        activity.click(R.id.follow_twitter)
        // On the large layout this id leads to the grid instructions rather than the channel page.
        assertEquals(InstructionGridActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
