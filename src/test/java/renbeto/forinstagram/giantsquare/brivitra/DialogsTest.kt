/*
 * Drives the rating and confirm dialogs under Robolectric: each case shows a dialog, sets the
 * stars, clicks a button and then checks which activity started, what the shared preferences hold
 * and which listener calls arrived.
 */
package renbeto.forinstagram.giantsquare.brivitra

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.RatingBar
import app.rating.NegativeReviewListener
import app.rating.RatingDialog
import app.ui.ConfirmDialog
import app.ui.DialogListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Minimum rating 5 makes any lower star count a negative review, and every click is expected
     * to close the dialog.
     */
    private fun rate(stars: Float, button: Int, negative: NegativeReviewListener? = null): RatingDialog {
        val dialog = RatingDialog(activity, "support@example.com").setMinRating(5).setNegativeListener(negative)
        dialog.show()
        val window = ShadowDialog.getLatestDialog()
        window.findViewById<RatingBar>(R.id.ratingBar)!!.rating = stars
        window.findViewById<Button>(button)!!.performClick()
        assertFalse(window.isShowing)
        return dialog
    }

    @Test
    fun belowTheMinimumRatingMailsFeedbackOrTellsTheListener() {
        rate(3f, R.id.btnPositive)
        // With no listener, a low rating starts a chooser wrapping an ACTION_SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        var told = -1
        rate(2f, R.id.btnPositive, object : NegativeReviewListener {
            override fun onNegativeReview(rating: Int) {
                told = rating
            }
        })
        assertEquals(2, told)
        // A listener replaces the mail, so no activity starts.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun atTheMinimumRatingOpensTheStoreAndStopsAsking() {
        val dialog = rate(5f, R.id.btnPositive)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        // A rating at the minimum marks the prompt disabled in the dialog's preferences.
        assertTrue(dialog.getPreferences().getBoolean("disabled", false))
    }

    @Test
    fun laterResetsTheCountAndNeverDisablesThePrompt() {
        // The file named after the package, read directly to see the dialog's counter and flag.
        val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        // The seeded count shows whether the later button resets it.
        prefs.edit().putInt("numOfAccess", 7).apply()
        rate(5f, R.id.btnNagative)
        assertEquals(0, prefs.getInt("numOfAccess", -1))
        assertFalse(prefs.getBoolean("disabled", false))
        // Only btnNever disables the prompt.
        rate(5f, R.id.btnNever)
        assertTrue(prefs.getBoolean("disabled", false))
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun expandedDialogOnLargeScreensFollowsTheSameRules() {
        val dialog = rate(5f, R.id.btnNagative)
        // The same dialog shown again after later still leads its positive button to the store
        // page.
        dialog.show()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnPositive)!!.performClick()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun confirmDialogYesConfirmsAndNoDeclines() {
        val calls = ArrayList<String>()
        val listener = object : DialogListener {
            override fun onPositiveClick() {
                calls.add("positive")
            }

            override fun onNegativeClick() {
                calls.add("negative")
            }
        }
        // Each pass shows a new dialog; calls keeps the order, so yes must come first and no
        // second.
        for (button in listOf(R.id.btnYes, R.id.btnNo)) {
            ConfirmDialog(activity).setListener(listener).show()
            val window = ShadowDialog.getLatestDialog()
            window.findViewById<Button>(button)!!.performClick()
            assertFalse(window.isShowing)
        }
        assertEquals(listOf("positive", "negative"), calls)
    }
}
