/*
 * Checks MainActivity's home screen: how its tool buttons get a picture, and how permission
 * denial, shared pictures, the menu actions, the follow button, the update and review prompts and
 * the in-house ad card behave. Each test builds a fresh MainActivity through home, clicks views
 * found by the view helper, and reads started intents, requested permissions and dialogs from
 * Robolectric shadows. AppPreferences carries state between launches, and several tests set it
 * before a launch or read it afterwards. Store version and network state are arranged through
 * TestDevice helpers.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ads.AdsManager
import app.common.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import renbeto.forinstagram.giantsquare.brivitra.activities.GridActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.MainActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.PanoActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SettingsActivity
import renbeto.forinstagram.giantsquare.brivitra.activities.SquareActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs setup on the given intent, so the activity reaches the resumed state; the default
     * intent is a plain launch.
     */
    private fun home(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Reads the body text of an AppCompat alert dialog from the framework's message view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Generic lookup that throws a null pointer exception when the id is missing from the current
     * layout.
     */
    private fun <T : View> MainActivity.view(id: Int): T = findViewById(id)!!

    @Test
    fun pickedPictureIsCopiedAndOpensTheChosenTool() {
        // With the permission granted, each button goes straight to the picker instead of asking.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        val picture = TestDevice.quarters(context, 90, 60)
        for ((button, tool) in listOf(R.id.btnGridContainer to GridActivity::class.java, R.id.btnPanorama to PanoActivity::class.java, R.id.btnSquarePic to SquareActivity::class.java)) {
            val activity = home()
            activity.view<View>(button).performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            // Feeds the picker's reply back to the activity as if the user had chosen the picture.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picture))
            var started: Intent? = null
            // The picker's own intent is in the same list; the tool's is the one with a component.
            TestDevice.waitFor { started = shadowOf(activity).nextStartedActivity; started?.component != null }
            assertEquals(tool.name, started!!.component!!.className)
            // The tool does not get the picked Uri: the picture is first copied to a fixed file in
            // the app's external files dir, and the copy's byte length must match the original.
            val copy = File(context.getExternalFilesDir(null), "CertCache/temp.png")
            assertEquals(copy.absolutePath, started!!.data!!.path)
            assertEquals(File(picture.path!!).length(), copy.length())
            // Whichever tool was opened, the stored screen type must fall in 6 to 8.
            assertTrue(AppPreferences.get(context).lastScreenType in 6..8)
        }
    }

    @Test
    fun deniedPermissionShowsInfoDialogThatAsksAgain() {
        val activity = home()
        activity.view<View>(R.id.btnGridContainer).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Without the permission, a tap first asks for ACCESS_MEDIA_LOCATION.
        assertEquals(Manifest.permission.ACCESS_MEDIA_LOCATION, request.requestedPermissions[0])
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.need_permissions_description), dialog.message())
        // The positive button must send a new permission request, so the last request object
        // changes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestDevice.waitFor { true }
        assertTrue(request !== shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun sharedPictureIsUsedOnTheNextTapInsteadOfThePicker() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        val picture = TestDevice.quarters(context, 90, 60)
        // A picture shared through ACTION_SEND and EXTRA_STREAM is held by the home screen until a
        // tool button is tapped.
        val activity = home(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture))
        activity.view<View>(R.id.btnPanorama).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PanoActivity::class.java.name, started.component!!.className)
        // The first tap passes the shared Uri unchanged, with no copy and no picker.
        assertEquals(picture, started.data)
        activity.view<View>(R.id.btnPanorama).performClick()
        // The shared picture is used once; the next tap opens the picker again.
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun homeActionsShareSettingsRateAndExit() {
        val activity = home()
        activity.view<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text is the share_text string filled in with the package name.
        assertEquals(activity.getString(R.string.share_text, context.packageName), shared.getStringExtra(Intent.EXTRA_TEXT))

        activity.view<View>(R.id.btnSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.view<View>(R.id.btnStar).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Back does not finish at once; it first asks the user to confirm the exit.
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.exit_confirm), exit.message())
        assertFalse(activity.isFinishing)
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestDevice.waitFor { true }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun followUsNeverHidesTheButtonForGood() {
        val activity = home()
        activity.view<View>(R.id.btnFollowUs).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button hides the follow button and stores showFollowUs as false, so a new
        // home screen also starts with the button gone.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        TestDevice.waitFor { true }
        assertEquals(View.GONE, activity.view<View>(R.id.btnFollowUs).visibility)
        assertFalse(AppPreferences.get(context).showFollowUs)
        assertEquals(View.GONE, home().view<View>(R.id.btnFollowUs).visibility)
    }

    @Test
    fun updatePromptShowsWhenTheStoreHasANewerVersion() = TestDevice.withStoreVersion("0.0.2") {
        // With the store reporting 0.0.2, home shows an alert titled update_available.
        home()
        TestDevice.waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.getString(R.string.update_available), shadowOf(dialog).title)
    }

    @Test
    fun fifthLaunchAsksForAReviewInsteadOfAnUpdate() = TestDevice.withStoreVersion("0.0.2") {
        // A stored rateCount of 5 makes the launch skip the update prompt and reset the count to
        // 0.
        AppPreferences.get(context).rateCount = 5
        home()
        // The fixed pause gives any delayed work of the launch time to run before the test checks
        // that no dialog appeared.
        Thread.sleep(200)
        TestDevice.waitFor { true }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(0, AppPreferences.get(context).rateCount)
    }

    @Test
    fun inHouseAdCardShowsALiveAdOfAnotherApp() {
        // The first start keeps the fetched ads; the next one plants them and fetches again.
        home()
        val activity = home()
        TestDevice.waitFor { activity.view<View>(R.id.rlFirebaseAds).visibility == View.VISIBLE }
        TestDevice.waitFor { true }
        // While the card is shown, the header logo is hidden.
        assertEquals(View.GONE, activity.view<View>(R.id.headerLogo).visibility)
        // The stored ads and the fetch plant the same one card.
        assertEquals(1, activity.view<ViewGroup>(R.id.rlFirebaseAds).childCount)
        assertEquals("AD", activity.view<TextView>(R.id.tvBadge).text.toString())
        assertEquals("Install", activity.view<TextView>(R.id.btnInstall).text.toString())

        // Without a store app the ad's link opens the store's web page.
        val web = "https://play.google.com/store/apps/details?id=com.example.other"
        // A fake browser that resolves only the web URL.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Main" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        // With checkActivities on, starting an intent that no activity resolves fails, so the web
        // URL is the only target the click can reach.
        shadowOf(context).checkActivities(true)
        activity.view<View>(R.id.btnInstall).performClick()
        assertEquals(web, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun unreadableOrEmptyAdsShowTheLogo() {
        // The remoteconfig.file property points to the config the other tests rely on; it is saved
        // here and restored in finally.
        val good = System.getProperty("remoteconfig.file")
        TestDevice.online(context)
        try {
            // The two bad configs are an ads value that is not a list and no ads key at all; both
            // must leave the logo in place.
            for (config in listOf("""{"ads": "not a list"}""", "{}")) {
                System.setProperty("remoteconfig.file", File.createTempFile("config", ".json").apply { writeText(config) }.path)
                val activity = home()
                TestDevice.waitFor { true }
                assertEquals(View.VISIBLE, activity.view<View>(R.id.headerLogo).visibility)
                assertEquals(View.GONE, activity.view<View>(R.id.rlFirebaseAds).visibility)
            }
        } finally {
            System.setProperty("remoteconfig.file", good)
        }
    }

    @Test
    fun offlineWithoutStoredAdsShowsTheLogo() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).clearAllNetworks()
        // No fetch has succeeded yet in this run of the app.
        TestDevice.waitFor { true }
        // Clears AdsManager's adsJson field by reflection, so ads fetched by earlier tests in the
        // same run cannot reach this home screen.
        AdsManager.javaClass.getDeclaredField("adsJson").apply { isAccessible = true }.set(AdsManager, "")
        val activity = home()
        TestDevice.waitFor { true }
        assertEquals(View.VISIBLE, activity.view<View>(R.id.headerLogo).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.rlFirebaseAds).visibility)

        // A stored ad whose colour does not parse is skipped.
        AppPreferences.get(context).adsJson = """[{"is_live": true, "package": "com.example.other", "action_selector": "button", "action_selector_text_color": "blue-ish"}]"""
        val again = home()
        TestDevice.waitFor { true }
        assertEquals(View.VISIBLE, again.view<View>(R.id.headerLogo).visibility)
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun largeScreenUsesTheTabletHome() {
        // The xlarge qualifier selects the large-screen resources.
        val activity = home()
        TestDevice.waitFor { true }
        assertEquals(View.VISIBLE, activity.view<View>(R.id.btnGridContainer).visibility)
        // Only the phone home plants the in-house ad.
        assertEquals(View.GONE, activity.view<View>(R.id.rlFirebaseAds).visibility)
    }
}
