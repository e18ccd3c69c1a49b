/*
 * Builds a settings screen whose layout is picked once per creation by ImageUtils.isLargeScreen.
 * Large screens inflate SettingsTabBinding and others inflate ActivitySettingsBinding, and
 * initToolbar repeats the same test so the toolbar comes from the binding that was actually
 * inflated. Most buttons check the network at click time, then either hand off to SocialLinks or
 * EmailSupport or show the shared NoInternetDialog. Other buttons start InstructionGridActivity
 * with an isGrid flag, open a store search, run an AppUpdater check against Google Play, or show a
 * RatingDialog that reports back through this activity's listener overrides. A JPG/PNG radio pair
 * reads and writes AppPreferences.format, and a configuration change recreates the activity so
 * onCreate can pick the layout again.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.github.javiersantos.appupdater.objects.Update
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.ActivityHelper
import app.common.AppPreferences
import app.common.ImageUtils
import app.databinding.ActivitySettingsBinding
import app.databinding.SettingsTabBinding
import renbeto.forinstagram.giantsquare.brivitra.R
import app.network.EmailSupport
import app.network.NetworkChecker
import app.network.NoInternetDialog
import app.network.SocialLinks
import app.rating.NegativeReviewListener
import app.rating.RatingDialog
import app.rating.ReviewListener

/**
 * Settings screen with two layouts, chosen in onCreate by ImageUtils.isLargeScreen: the tab
 * layout binds to bindingTab and the other to binding, each with its own listener setup.
 */
class SettingsActivity : AppCompatActivity(), NegativeReviewListener, ReviewListener {

    /**
     * Both helpers are created in onCreate before any click listener is set, so the safe calls
     * inside the listeners find them assigned. They are null only before onCreate runs.
     */
    private var socialLinks: SocialLinks? = null
    private var noInternetDialog: NoInternetDialog? = null

    /**
     * Only one of these two lateinit bindings is ever assigned, depending on isLargeScreen at
     * onCreate. Touching the other throws UninitializedPropertyAccessException, so new code must
     * branch on the same check.
     */
    private lateinit var bindingTab: SettingsTabBinding
    private lateinit var binding: ActivitySettingsBinding

    /**
     * Must be called after setContentView, because it reads the toolbar from whichever binding
     * onCreate inflated. Its isLargeScreen test has to give the same answer as the one in
     * onCreate, or it will reach the unassigned binding.
     */
    private fun initToolbar(title: String) {
        if (ImageUtils.isLargeScreen(this)) {
            setSupportActionBar(bindingTab.toolbar.toolbar)
        } else {
            setSupportActionBar(binding.toolbar.toolbar)
        }

        if (supportActionBar != null) {
            supportActionBar?.setTitle(title)
            // Showing the up arrow is what lets the toolbar reach onSupportNavigateUp at the end
            // of the class.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
    }

    /**
     * recreate() destroys and rebuilds the activity, so onCreate runs again and re-evaluates
     * isLargeScreen for the new configuration. For example, after a size change it can switch from
     * the tab layout to the phone layout; without this call, the layout chosen at first creation
     * would stay in place.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        recreate()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which restores saved view state from savedInstanceState.
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        // Every view reference in this branch comes from bindingTab. The else branch further down
        // wires the same kinds of listeners onto binding.
        if (ImageUtils.isLargeScreen(this)) {
            bindingTab = SettingsTabBinding.inflate(layoutInflater)
            setContentView(bindingTab.root)
            initToolbar("Settings")
            socialLinks = SocialLinks(this)
            noInternetDialog = NoInternetDialog(this)


            // The connection is tested on each click rather than once, so a network that appears
            // or drops while the screen is open is seen by the next click. A new EmailSupport is
            // built on every click and is not kept between clicks.
            bindingTab.contactUsBtn.setOnClickListener {

                var emailSupport = EmailSupport(this)

                // Check if there is an internet connection
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)

                if (networkAvailable) {
                    emailSupport.sendSupportEmail()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }
            }


            // When online this opens the default browser through SocialLinks. The listeners that
            // follow use the same check-then-open form, each calling the SocialLinks method shown
            // in its body.
            bindingTab.followInstagram.setOnClickListener {
                // Check if there is an internet connection
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    socialLinks?.openDefaultBrowser()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }

            }

            bindingTab.goToBriviTraInstructions.setOnClickListener {
                // Check if there is an internet connection
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    socialLinks?.openFacebook()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }

            }
            bindingTab.followFacebook.setOnClickListener {
                // Check if there is an internet connection
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    socialLinks?.openInstagram()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }
            }

            // Starts InstructionGridActivity with isGrid set to true. The next listener starts the
            // same activity with false, so that extra is the only thing that differs between the
            // two.
            bindingTab.followTwitter.setOnClickListener {
                val intent = Intent(this, InstructionGridActivity::class.java)
                intent.putExtra("isGrid", true)
                startActivity(intent)
            }

            bindingTab.goToGridInstructions.setOnClickListener {
                val intent = Intent(this, InstructionGridActivity::class.java)
                intent.putExtra("isGrid", false)
                startActivity(intent)
            }

            // The ?. calls mean a null result at any step skips the rest of the chain, including
            // show(). Passing this as both listeners routes the dialog's results to
            // onNegativeReview and onReview below.
            bindingTab.rateUsBtn.setOnClickListener {
                RatingDialog(this, getString(R.string.email))
                    .setMessage(getString(R.string.rate_popup))
                    ?.setTitle(getString(R.string.lbl_rate))
                    ?.setStoreEnabled(false)
                    ?.setTintColor(R.color.white)
                    ?.setMinRating(5)
                    ?.setNegativeListener(this)
                    ?.setReviewListener(this)
                    ?.show()
            }
            // Logs a "More" event, then tries the market: URI, which needs an installed app that
            // handles that scheme. If none does, startActivity throws ActivityNotFoundException.
            // That exception is recorded to Crashlytics, and the same publisher search is opened
            // over http instead; this second startActivity is not inside the try.
            bindingTab.goToPanoInstructions.setOnClickListener {
                ActivityHelper.trackEvent(
                    this,
                    "More"
                )
                val intent: Intent?
                try {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:" + getString(R.string.pub_name))
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:" + getString(R.string.pub_name))
                        )
                    )
                }

            }

            // When online this opens YouTube through SocialLinks; otherwise it shows the
            // no-internet dialog.
            bindingTab.videoTutorialBtn.setOnClickListener {
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    socialLinks?.openYouTube()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }

            }
            bindingTab.restorePurchaseBtn.setOnClickListener {
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {

                } else {
                    noInternetDialog!!.showNoInternetDialog()
                }
            }

            // AppUpdater asks Google Play for the latest version and calls onSuccess with the
            // result. Errors go to onFailed, which has an empty body, so the user sees no dialog
            // in that case.
            bindingTab.checkForUpdate.setOnClickListener {
                AppUpdater(this).setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                    .setListener(object : AppUpdater.UpdateListener {
                        override fun onSuccess(update: Update, isUpdateAvailable: Boolean) {
                            // The isFinishing check keeps a dialog from being shown on an activity
                            // that is closing, where showing a window can fail.
                            if (isUpdateAvailable && !isFinishing) {
                                // setCancelable(false) means back presses and outside taps do not
                                // dismiss this dialog; only its two buttons close it. The positive
                                // button opens update.urlToDownload with an ACTION_VIEW intent.
                                AlertDialog.Builder(
                                    this@SettingsActivity
                                )
                                    .setTitle(getString(R.string.update_available))
                                    .setMessage(getString(R.string.update_available_message))
                                    .setPositiveButton(getString(R.string.update_now)) { dialog, _ ->
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(update.urlToDownload.toString())
                                            )
                                        )
                                    }
                                    .setNegativeButton(getString(R.string.rate_negative)) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .setCancelable(false)
                                    .create()
                                    .show()
                            } else if (!isFinishing) {
                                // Shown when the check succeeds but finds no newer version, again
                                // only while the activity is not finishing.
                                AlertDialog.Builder(
                                    this@SettingsActivity
                                )
                                    .setTitle(getString(R.string.update_not_abailable))
                                    .setMessage(getString(R.string.update_not_abailable_message))
                                    .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                                    .create()
                                    .show()
                            }
                        }

                        override fun onFailed(error: AppUpdaterError?) {}
                    }).start()
            }

            // By the time a radio button's click listener runs, that button is already checked, so
            // the group's checked id is the clicked button. setOutputFilePreference turns that id
            // into a stored format.
            bindingTab.btnJpg.setOnClickListener {
                setOutputFilePreference(bindingTab.radioGroup.checkedRadioButtonId)
            }

            bindingTab.btnPng.setOnClickListener {
                setOutputFilePreference(bindingTab.radioGroup.checkedRadioButtonId)
            }

            // Restores the radio pair from the stored format. Only the exact value "PNG" checks
            // PNG; any other value, or a null preferences object, checks JPG. Setting isChecked in
            // code does not fire the click listeners, so this step does not write the preference
            // back.
            val imgPref: AppPreferences? = AppPreferences.getInstance(this)

            if (imgPref?.format == "PNG") {
                bindingTab.btnJpg.isChecked = false
                bindingTab.btnPng.isChecked = true
            } else {
                bindingTab.btnJpg.isChecked = true
                bindingTab.btnPng.isChecked = false
            }
        }
        else
        {
            // Phone layout, set up in the same order as the tab branch: inflate, set content,
            // toolbar, then helpers. That order means initToolbar and the listeners find binding
            // already assigned.
            binding = ActivitySettingsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initToolbar("Settings")
            socialLinks = SocialLinks(this)
            noInternetDialog = NoInternetDialog(this)
            binding.contactUsBtn.setOnClickListener {
                var emailSupport = EmailSupport(this)
                // Check if there is an internet connection
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    emailSupport.sendSupportEmail()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }

            }
            binding.followTwitter.setOnClickListener {
                // Check if there is an internet connection
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    socialLinks?.openDefaultBrowser()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }

            }
            binding.likeFacebook.setOnClickListener {
                // Check if there is an internet connection
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    socialLinks?.openFacebook()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }

            }
            binding.followInstagram.setOnClickListener {
                // Check if there is an internet connection
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    socialLinks?.openInstagram()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }
            }

            // Here goToGridInstructions passes isGrid true and goToPanoInstructions passes false
            // to InstructionGridActivity.
            binding.goToGridInstructions.setOnClickListener {
                val intent = Intent(this, InstructionGridActivity::class.java)
                intent.putExtra("isGrid", true)
                startActivity(intent)
            }

            binding.goToPanoInstructions.setOnClickListener {
                val intent = Intent(this, InstructionGridActivity::class.java)
                intent.putExtra("isGrid", false)
                startActivity(intent)
            }
            binding.rateUsBtn.setOnClickListener {
                RatingDialog(this, getString(R.string.email))
                    .setMessage(getString(R.string.rate_popup))
                    ?.setTitle(getString(R.string.lbl_rate))
                    ?.setStoreEnabled(false)
                    ?.setTintColor(R.color.white)
                    ?.setMinRating(5)
                    ?.setNegativeListener(this)
                    ?.setReviewListener(this)
                    ?.show()
            }
            // Uses the same market-then-web fallback as the tab layout's handler. A missing market
            // handler is recorded to Crashlytics, and the http search page is opened instead.
            binding.moreAppsBtn.setOnClickListener {
                ActivityHelper.trackEvent(
                    this,
                    "More"
                )
                val intent: Intent?
                try {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:" + getString(R.string.pub_name))
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:" + getString(R.string.pub_name))
                        )
                    )
                }

            }
            binding.subscribeYoutube.setOnClickListener {
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {
                    socialLinks?.openYouTube()
                } else {
                    noInternetDialog?.showNoInternetDialog()
                }

            }
            binding.videoTutorialBtn.setOnClickListener {
                val networkAvailable: Boolean = NetworkChecker.isNetworkAvailable(this)
                if (networkAvailable) {

                } else {
                    noInternetDialog!!.showNoInternetDialog()
                }
            }

            // Runs the same update check and shows the same dialogs as in the tab layout, so a
            // change to one copy has to be made to the other.
            binding.checkForUpdate.setOnClickListener {
                AppUpdater(this)
                    .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                    .setListener(object : AppUpdater.UpdateListener {
                        override fun onSuccess(update: Update, isUpdateAvailable: Boolean) {
                            if (isUpdateAvailable && !isFinishing) {
                                AlertDialog.Builder(
                                    this@SettingsActivity
                                )
                                    .setTitle(getString(R.string.update_available))
                                    .setMessage(getString(R.string.update_available_message))
                                    .setPositiveButton(getString(R.string.update_now)) { dialog, _ ->
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(update.urlToDownload.toString())
                                            )
                                        )
                                    }
                                    .setNegativeButton(getString(R.string.rate_negative)) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .setCancelable(false)
                                    .create()
                                    .show()
                            } else if (!isFinishing) {
                                AlertDialog.Builder(
                                    this@SettingsActivity
                                )
                                    .setTitle(getString(R.string.update_not_abailable))
                                    .setMessage(getString(R.string.update_not_abailable_message))
                                    .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                                    .create()
                                    .show()
                            }
                        }

                        override fun onFailed(error: AppUpdaterError?) {}
                    }).start()
            }

            binding.btnJpg.setOnClickListener {
                setOutputFilePreference(binding.radioGroup.checkedRadioButtonId)
            }

            binding.btnPng.setOnClickListener {
                setOutputFilePreference(binding.radioGroup.checkedRadioButtonId)
            }

            // The initial radio state follows the same rule as in the tab layout: only the exact
            // value "PNG" selects PNG.
            val imgPref: AppPreferences? = AppPreferences.getInstance(this)

            if (imgPref?.format == "PNG") {
                binding.btnJpg.isChecked = false
                binding.btnPng.isChecked = true
            } else {
                binding.btnJpg.isChecked = true
                binding.btnPng.isChecked = false
            }
        }
    }

    /**
     * Saves the format named by the checked radio button's label. View.NO_ID is the RadioGroup value
     * for "nothing checked", and then the stored format is left unchanged.
     */
    private fun setOutputFilePreference(id: Int) {
        // Gets the AppPreferences instance. If it is null, every format assignment below is
        // skipped by the safe call and nothing is saved.
        val pref: AppPreferences? = AppPreferences.getInstance(this)
        if (id != View.NO_ID) {
            // The id comes from the radio group, so the view found is expected to be a
            // RadioButton. Any other view type would make this cast throw ClassCastException.
            val btn = findViewById<View>(id) as RadioButton
            val txt = btn.text

            // Matching is on the visible label, so the labels must read exactly "JPG" or "PNG".
            // For example, a button labelled "PNG" stores "PNG", while any other label, such as a
            // translated one, falls to the last branch and stores "JPG".
            if (txt == "JPG") {
                pref?.format = "JPG"
            } else if (txt == "PNG") {
                pref?.format = "PNG"
            } else {
                pref?.format = "JPG"
            }
        }
    }

    fun ratePopupNotAvailable() {
    }

    /**
     * This is the callback registered on the RatingDialog by the rate buttons. It builds a send
     * intent addressed to R.string.email, with a fixed subject and an empty body; the
     * message/rfc822 type lets the chooser list apps that accept mail of that type.
     */
    override fun onNegativeReview(rating: Int) {
        try {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email)))
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Feedback : Grid Maker v0.0.1"
            )
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            emailIntent.type = "message/rfc822"
            // createChooser makes the system show a picker each time instead of using a remembered
            // default. Any exception thrown while building or starting the intent is recorded to
            // Crashlytics and printed, and the user is shown nothing.
            startActivity(
                Intent.createChooser(
                    emailIntent,
                    getString(R.string.lbl_select_email_app)
                )
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    override fun onReview(rating: Int) {
    }

    /**
     * Reached from the up arrow enabled in initToolbar. finish() closes this screen, and then the
     * superclass result is returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
