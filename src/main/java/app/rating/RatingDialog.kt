/*
 * Builds and shows a star-rating prompt with rate, later and never buttons. show() calls
 * setupDialog(), which picks the expanded or compact layout by ImageUtils.isLargeScreen, fills it
 * from the values given to the chainable setters, sizes a new Dialog window and wires the buttons.
 * The click handlers route by the chosen rating: below minRating it goes to the negative listener
 * or a feedback email, otherwise to the store page. Choices are written under the disabled and
 * numOfAccess keys of the SharedPreferences file named after the package, which callers reach
 * through getPreferences().
 */
package app.rating

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RatingBar
import app.common.ActivityHelper
import app.common.ImageUtils
import app.databinding.DialogRatingTabBinding
import app.databinding.StarsBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import renbeto.forinstagram.giantsquare.brivitra.R
import kotlin.math.roundToInt

/**
 * The context inflates the layouts, supplies strings and preferences and starts the store and
 * email activities; supportEmail is the feedback recipient.
 */
class RatingDialog(private val context: Context, private val supportEmail: String) {
    /**
     * Set to true when the user rates or picks never; this class only writes it.
     */
    private val disabledKey = "disabled"
    /**
     * Ratings at or above this count as positive: with 4, a 3.5-star rating goes to feedback and
     * 4.0 goes to the store.
     */
    private var minRating = 4
    private var reviewListener: ReviewListener? = null
    /**
     * A colour resource id rather than a colour value; -1 means no tint.
     */
    private var tintColor = -1
    /**
     * When true, moving the bar to a positive rating opens the store at once, and the rate button
     * then skips opening it.
     */
    private var storeEnabled = false
    private var negativeListener: NegativeReviewListener? = null
    /**
     * init sets this to true; it gates the never button's visibility and every preference write in
     * the click handlers.
     */
    private var showNeverButton = false

    private val defaultTitle: String = context.getString(R.string.rate_title)
    private val defaultMessage: String = context.getString(R.string.rate_text)
    private val defaultRateText: String = context.getString(R.string.rate_positive)
    private val defaultFeedbackText: String = context.getString(R.string.rate_negative)
    private val defaultNeverText: String = context.getString(R.string.rate_never)

    private var title: String? = null
    private var message: String? = null
    /**
     * disableRatePrompt reopens the same file by package name, so both see the same keys.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    private val numOfAccessKey = "numOfAccess"
    /**
     * Replaced by a new Dialog on each setupDialog and null until the first show(), hence the null
     * checks in dismiss and isShowing.
     */
    private var dialog: Dialog? = null
    /**
     * Both layouts are inflated once and reused on every show; only the one matching the screen
     * size is placed in a dialog.
     */
    private val compactBinding: StarsBinding
    private val expandedBinding: DialogRatingTabBinding

    init {
        val inflater = LayoutInflater.from(context)
        compactBinding = StarsBinding.inflate(inflater)
        expandedBinding = DialogRatingTabBinding.inflate(inflater)
        showNeverButton = true
    }

    private fun setupDialog() {
        // Large screens get the expanded layout at 80% width by 450dp; others get the compact
        // layout at 90% width by 300dp.
        val isTab = ImageUtils.isLargeScreen(context)
        if (isTab) {
            val title = title ?: defaultTitle
            val text = message ?: defaultMessage
            expandedBinding.textContent.text = text
            // The bar starts at 5 stars. A rating below minRating relabels the positive button
            // "Feedback".
            expandedBinding.ratingBar.rating = 5f
            // Assigned after the rating is set to 5, so that initial value does not fire it; later
            // changes relabel the positive button once a dialog exists.
            expandedBinding.ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    if (dialog != null) {
                        if (rating >= minRating) expandedBinding.btnPositive.text = "Rate Now"
                        else expandedBinding.btnPositive.text = "Feedback"
                    }

                    // With storeEnabled, every change landing at or above minRating opens the
                    // store and reports the rating before any button is pressed.
                    if (storeEnabled) {
                        if (rating >= minRating) {
                            openStore()
                            // toInt truncates, so 4.5 stars is reported as 4.
                            if (reviewListener != null) reviewListener!!.onReview(ratingBar.rating.toInt())
                        }
                    }
                }
            // tintColor is a colour resource; the default -1 leaves the stars untinted.
            if (tintColor != -1) {
                val tint = context.getColor(tintColor)
                // Only layers 1 and 2 of the progress drawable are tinted; layer 0 keeps its
                // colour.
                val layerDrawable =
                    expandedBinding.ratingBar.progressDrawable as LayerDrawable
                // BlendModeColorFilter needs API 29; older versions use the PorterDuff overload of
                // setColorFilter with the same mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    layerDrawable.getDrawable(1).colorFilter =
                        BlendModeColorFilter(tint, BlendMode.SRC_ATOP)
                    layerDrawable.getDrawable(2).colorFilter =
                        BlendModeColorFilter(tint, BlendMode.SRC_ATOP)
                } else {
                    layerDrawable.getDrawable(1).setColorFilter(
                        tint,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    layerDrawable.getDrawable(2).setColorFilter(
                        tint,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
            dialog = Dialog(context)
            // A second show() takes the root back from the previous dialog first.
            (expandedBinding.root.parent as? ViewGroup)?.removeView(expandedBinding.root)
            dialog!!.setContentView(expandedBinding.root)
            // Clears the default window background so only the layout's own background shows.
            dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val params = WindowManager.LayoutParams()
            // Starts from the window's current attributes so only width, height and gravity
            // change.
            params.copyFrom(dialog!!.window!!.attributes)
            val metrics = context.resources.displayMetrics
            val width = metrics.widthPixels
            // A 1080-pixel-wide screen gives 864 pixels.
            params.width = (width * 0.80).toInt()
            // 450dp scaled by screen density; at density 2.0 this is 900 pixels.
            params.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                450f,
                context.resources.displayMetrics
            ).roundToInt()
            params.gravity = Gravity.CENTER
            dialog!!.window!!.attributes = params
            // The title goes only to the Dialog window; the layout itself shows just the message
            // text.
            dialog!!.setTitle(title)
            if (showNeverButton) {
                dialog!!.setTitle(title)
                expandedBinding.btnNever.visibility = View.VISIBLE
            } else {
                expandedBinding.btnNever.visibility = View.GONE
            }
            // The expanded buttons route to the handlers that read expandedBinding's rating bar.
            expandedBinding.btnPositive.setOnClickListener { v -> onRateClicked(v) }
            expandedBinding.btnNagative.setOnClickListener { v -> onLaterClicked(v) }
            expandedBinding.btnNever.setOnClickListener { v -> onNeverClicked(v) }
        } else {
            val title = title ?: defaultTitle
            val text = message ?: defaultMessage
            compactBinding.textContent.text = text
            compactBinding.ratingBar.rating = 5f
            compactBinding.ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    if (dialog != null) {
                        if (rating >= minRating) compactBinding.btnPositive.text = "Rate Now"
                        else compactBinding.btnPositive.text = "Feedback"

                    }
                    if (storeEnabled) {
                        if (rating >= minRating) {
                            openStore()
                            if (reviewListener != null) reviewListener!!.onReview(ratingBar.rating.toInt())
                        }

                    }
                }
            if (tintColor != -1) {
                val tint = context.getColor(tintColor)
                val layerDrawable =
                    compactBinding.ratingBar.progressDrawable as LayerDrawable
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    layerDrawable.getDrawable(1).colorFilter =
                        BlendModeColorFilter(tint, BlendMode.SRC_ATOP)
                    layerDrawable.getDrawable(2).colorFilter =
                        BlendModeColorFilter(tint, BlendMode.SRC_ATOP)
                } else {
                    layerDrawable.getDrawable(1).setColorFilter(
                        tint,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    layerDrawable.getDrawable(2).setColorFilter(
                        tint,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
            dialog = Dialog(context)
            (compactBinding.root.parent as? ViewGroup)?.removeView(compactBinding.root)
            dialog!!.setContentView(compactBinding.root)
            dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog!!.window!!.attributes)
            val metrics = context.resources.displayMetrics
            val width = metrics.widthPixels
            // A 1080-pixel-wide screen gives 972 pixels.
            params.width = (width * 0.90).toInt()
            // 300dp scaled by screen density; at density 3.0 this is 900 pixels.
            params.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                300f,
                context.resources.displayMetrics
            ).roundToInt()
            params.gravity = Gravity.CENTER
            dialog!!.window!!.attributes = params
            dialog!!.setTitle(title)
            if (showNeverButton) {
                dialog!!.setTitle(title)
                compactBinding.btnNever.visibility = View.VISIBLE
            } else {
                compactBinding.btnNever.visibility = View.GONE
            }
            // The compact buttons route to the handlers that read compactBinding's rating bar.
            compactBinding.btnPositive.setOnClickListener { v -> onRateClickedCompact(v) }
            compactBinding.btnNegative.setOnClickListener { v -> onLaterClickedCompact(v) }
            compactBinding.btnNever.setOnClickListener { v -> onNeverClickedCompact(v) }
        }
    }

    /**
     * A low rating goes to negativeListener if one is set, else to the email chooser; a positive
     * one opens the store unless storeEnabled, where the bar listener already did. Then the prompt
     * is disabled, reviewListener gets the rating whatever its value, and the dialog closes.
     */
    private fun onRateClicked(v: View?) {
        if (expandedBinding.ratingBar.rating < minRating) {
            if (negativeListener == null) {
                sendFeedbackEmail()
            } else {
                negativeListener!!.onNegativeReview(expandedBinding.ratingBar.rating.toInt())
            }
        } else if (!storeEnabled) {
            openStore()
        }
        if (showNeverButton) {
            disableRatePrompt()
        }
        if (reviewListener != null) {
            reviewListener!!.onReview(expandedBinding.ratingBar.rating.toInt())
        }
        // Hidden, then dismissed; every handler ends with this pair.
        dialog!!.hide()
        dialog!!.dismiss()
    }

    /**
     * Resets the numOfAccess counter to 0 and leaves the disabled flag untouched, so the prompt
     * can appear again later.
     */
    private fun onLaterClicked(v: View?) {
        if (showNeverButton) {
            val editor = preferences.edit()
            editor.putInt(numOfAccessKey, 0)
            editor.apply()
        }
        dialog!!.hide()
        dialog!!.dismiss()
    }

    /**
     * Disables the prompt without any rating being reported.
     */
    private fun onNeverClicked(v: View?) {
        if (showNeverButton) {
            disableRatePrompt()
        }
        dialog!!.hide()
        dialog!!.dismiss()
    }

    /**
     * Same routing as onRateClicked, applied to the compact layout's bar.
     */
    private fun onRateClickedCompact(v: View?) {
        if (compactBinding.ratingBar.rating < minRating) {
            if (negativeListener == null) {
                sendFeedbackEmail()
            } else {
                negativeListener!!.onNegativeReview(compactBinding.ratingBar.rating.toInt())
            }
        } else if (!storeEnabled) {
            openStore()
        }
        if (showNeverButton) {
            disableRatePrompt()
        }
        if (reviewListener != null) {
            reviewListener!!.onReview(compactBinding.ratingBar.rating.toInt())
        }
        dialog!!.hide()
        dialog!!.dismiss()
    }

    /**
     * Same counter reset as onLaterClicked for the compact layout.
     */
    private fun onLaterClickedCompact(v: View?) {
        if (showNeverButton) {
            val editor = preferences.edit()
            editor.putInt(numOfAccessKey, 0)
            editor.apply()
        }
        dialog!!.hide()
        dialog!!.dismiss()
    }

    /**
     * Same disabling as onNeverClicked for the compact layout.
     */
    private fun onNeverClickedCompact(v: View?) {
        if (showNeverButton) {
            disableRatePrompt()
        }
        dialog!!.hide()
        dialog!!.dismiss()
    }

    /**
     * apply() writes in the background, so the flag may reach disk after the dialog closes.
     */
    private fun disableRatePrompt() {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(disabledKey, true)
        editor.apply()
    }

    /**
     * Logs a Rate event, then tries the market: URI; if no app handles it, the exception goes to
     * Crashlytics and the Play Store web page opens instead, a call outside the try.
     */
    private fun openStore() {
        ActivityHelper.logEvent(context, "Rate")
        val appPackageName = context.packageName // getPackageName() from Context or Activity
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(anfe)

            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * Sends a chooser for an ACTION_SEND to supportEmail with a subject naming the package and an
     * empty body.
     */
    private fun sendFeedbackEmail() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/email"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
        intent.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + context.packageName + ")")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        context.startActivity(Intent.createChooser(intent, "Send mail..."))
    }

    /**
     * Each setter stores its value and returns this for chaining; values take effect at the next
     * show().
     */
    fun setReviewListener(reviewListener: ReviewListener?): RatingDialog {
        this.reviewListener = reviewListener
        return this
    }

    /**
     * Pass a colour resource id, since setupDialog resolves it with getColor.
     */
    fun setTintColor(tintColor: Int): RatingDialog {
        this.tintColor = tintColor
        return this
    }

    /**
     * null restores the default title string.
     */
    fun setTitle(title: String?): RatingDialog {
        this.title = title
        return this
    }

    fun setMessage(message: String?): RatingDialog {
        this.message = message
        return this
    }

    /**
     * Compared with the bar's float rating, so 4 accepts exactly 4.0 and above.
     */
    fun setMinRating(minRating: Int): RatingDialog {
        this.minRating = minRating
        return this
    }

    /**
     * Switches store opening from the rate button to the rating bar listener.
     */
    fun setStoreEnabled(storeEnabled: Boolean): RatingDialog {
        this.storeEnabled = storeEnabled
        return this
    }

    fun setNegativeListener(negativeListener: NegativeReviewListener?): RatingDialog {
        this.negativeListener = negativeListener
        return this
    }

    /**
     * Rebuilds the dialog on every call, shows it, then makes the never button INVISIBLE, so it
     * keeps its space but cannot be seen.
     */
    fun show() {
        setupDialog()
        dialog!!.show()
        val isTab = ImageUtils.isLargeScreen(context)
        if(isTab) {
            expandedBinding.btnNever.visibility = View.INVISIBLE
        } else {
            compactBinding.btnNever.visibility = View.INVISIBLE
        }
    }

    /**
     * Does nothing before the first show().
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * The same preferences that hold the disabled and numOfAccess keys.
     */
    fun getPreferences(): SharedPreferences {
        return preferences
    }

    /**
     * Returns false before the first show(); the nullable return type never yields null here.
     */
    fun isShowing(): Boolean? {
        if (dialog != null) {
            return dialog!!.isShowing
        }
        return false
    }
}
