/*
 * Home screen that sends a chosen image to one of three editor screens, shows rating, update and
 * follow prompts, and on the phone layout shows a house-ad card. Tapping an editor button stores
 * the target in nextIntent, checks a storage or media-location permission, and calls openChooser.
 * openChooser either forwards a URI that was shared into the app or opens a picker through
 * mLauncher. A picked image is copied on the IO dispatcher into a file under the app's external
 * files directory, and that file URI is attached to nextIntent before it is started. imgUri,
 * nextIntent and mProgressDialog are shared across these steps, so the button handler must run
 * before openChooser, the copy or the permission callback.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.android.billingclient.api.SkuDetails
import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.Display
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import app.common.ActivityHelper
import app.common.AppPreferences
import app.common.ImageUtils
import app.common.ProgressDialog
import app.common.loadUrlInto
import app.common.showToast
import app.databinding.FirebaseNativeAdsBinding
import app.databinding.MainBinding
import app.databinding.MainTabBinding
import app.network.NetworkChecker
import app.rating.NegativeReviewListener
import app.rating.RatingDialog
import app.rating.ReviewListener
import billing.PurchaseHelper
import ads.AdsManager
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.firebase.model.FirebaseAdModel
import renbeto.forinstagram.giantsquare.brivitra.firebase.model.FirebaseAdModelItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the two rating listeners so the RatingDialog built in rateNow can call back into
 * onNegativeReview and onReview.
 */
class MainActivity : AppCompatActivity(), NegativeReviewListener, ReviewListener {

    /**
     * Both bindings are inflated in onCreate, but only one is set as the content view. Every later
     * access picks the binding with the same ImageUtils.isLargeScreen test.
     */
    private lateinit var bindingMob: MainBinding
    private lateinit var bindingTab: MainTabBinding
    /**
     * Holds a URI received through ACTION_SEND. openChooser uses it once and then clears it, so
     * the next button press opens the picker instead.
     */
    private var imgUri: Uri? = null
    private var appPreferences: AppPreferences? = null
    /**
     * Created on each rateNow call; onDestroy dismisses it if it is still showing.
     */
    private var fiveStarsDialog: RatingDialog? = null
    /**
     * Shown while a picked image is copied. It is dismissed through a main-looper post from
     * startNextActivityWithPath or handleWriteFileContentError. Because every call uses ?., a post
     * that runs after onDestroy has set this to null does nothing.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Set in initInAppReview together with reviewInfo. askForInAppReview relies on both being set.
     */
    var manager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    var isPurchaseQueryPending = false
    /**
     * Set in onCreate after initInAppReview has been called. The review-request completion
     * listener reads it when it runs, not when the request is made.
     */
    var rateAvailable = false
    var purchaseHistory: List<Any>? = null
    /**
     * The editor intent chosen by the last button press. openChooser or startNextActivityWithPath
     * puts the image URI in its data. It is not saved across recreation, so
     * startNextActivityWithPath rebuilds it from the stored lastScreenType when it is null.
     */
    private var nextIntent: Intent? = null

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope. onDestroy cancels it,
     * which also cancels any copy still in progress.
     */
    private var job: Job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    companion object {
        // Subdirectory of getExternalFilesDir(null) that receives the copied image in
        // writeFileContent.
        private const val FILE_BROWSER_CACHE_DIR = "CertCache"

        // Screen ids passed to getNextIntent and persisted as lastScreenType, so a later launch
        // can rebuild the target editor.
        private const val START_GRID_ACT = 6
        private const val START_SQUARE_ACT = 7
        private const val START_PANO_ACT = 8

        // Request codes matched in onRequestPermissionsResult to tell the pre-Q storage request
        // from the Q-and-later media-location request.
        private const val PERMISSION_READ_EXTERNAL_STORAGE = 5
        private const val MEDIA_LOCATION_PERMISSION_REQUEST_CODE = 3
    }

    private var purchaseHelper: PurchaseHelper? = null

    var skuDetail: SkuDetails? = null
        set(details) {}

    /**
     * Both layouts are inflated up front, and the screen-size check chooses which one is shown and
     * wired. The two branches install the same listeners. Only the phone branch calls
     * plantFirebaseAds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        bindingMob = MainBinding.inflate(layoutInflater)

        bindingTab = MainTabBinding.inflate(layoutInflater)

        if (ImageUtils.isLargeScreen(this)) {
            setContentView(bindingTab.root)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

            // Must be assigned before any listener can fire, because getNextIntent and the
            // follow-us dialog write through it.
            appPreferences = AppPreferences.factory[this]
            mProgressDialog = ProgressDialog(this, "")

            // initInAppReview reads preferences through AppPreferences.factory itself, so it does
            // not depend on the field set just above.
            initInAppReview()

            // Each editor button first sets nextIntent, because openChooser and the later
            // permission callback both read it. Below Android Q, READ_EXTERNAL_STORAGE gates the
            // picker; from Q on, ACCESS_MEDIA_LOCATION does.
            bindingTab.btnGridContainer.setOnClickListener {
                nextIntent = getNextIntent(START_GRID_ACT)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (checkPermissionForReadWrite(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForReadWrite(this@MainActivity)
                    }
                } else {
                    if (isPermissionGrantedForMediaLocationAccess(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForAccessMediaLocation(this@MainActivity)
                    }
                }
            }

            bindingTab.btnPanorama.setOnClickListener {
                nextIntent = getNextIntent(START_PANO_ACT)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (checkPermissionForReadWrite(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForReadWrite(this@MainActivity)
                    }
                } else {
                    if (isPermissionGrantedForMediaLocationAccess(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForAccessMediaLocation(this@MainActivity)
                    }
                }
            }

            bindingTab.btnSquarePic.setOnClickListener {
                nextIntent = getNextIntent(START_SQUARE_ACT)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (checkPermissionForReadWrite(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForReadWrite(this@MainActivity)
                    }
                } else {
                    if (isPermissionGrantedForMediaLocationAccess(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForAccessMediaLocation(this@MainActivity)
                    }
                }
            }

            bindingTab.btnShare.setOnClickListener {
                share()
            }

            bindingTab.btnStar.setOnClickListener {
                rateNow()
            }

            bindingTab.btnSettings.setOnClickListener {
                startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
            }

            //Billing
            val animBlink = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.animation_blink
            )
            // The blink animation runs continuously on the remove-ads image from the moment the
            // screen is created.
            bindingTab.imgRemoveAds.startAnimation(animBlink)

            bindingTab.btnRemoveAds.setOnClickListener {
                try {
                    val helper = purchaseHelper
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }


            // Instagram follow UI
            if (!appPreferences?.showFollowUs!!) {
                // Once the user picks the neutral button in the follow dialog, showFollowUs stays
                // false, so later launches hide the button here. The !! above throws if
                // appPreferences is null.
                bindingTab.btnFollowUs.visibility = View.GONE
            } else {
                bindingTab.btnFollowUs.visibility = View.VISIBLE
                bindingTab.btnFollowUs.setOnClickListener {
                    // Follow opens followUsOnInstagram. The neutral choice stores showFollowUs =
                    // false and hides the button right away. The negative button only closes the
                    // dialog.
                    AlertDialog.Builder(this@MainActivity)
                        .setTitle(getString(R.string.follow_us))
                        .setMessage(getString(R.string.follow_us_message))
                        .setPositiveButton(getString(R.string.follow)) { _, _ ->
                            followUsOnInstagram()
                        }
                        .setNeutralButton(getString(R.string.naver)) { dialog, _ ->
                            appPreferences?.showFollowUs = false
                            bindingTab.btnFollowUs.visibility = View.GONE
                            dialog.dismiss()
                        }
                        .setNegativeButton(getString(R.string.rate_negative), null)
                        .show()
                }
            }


            // A launch that carries a shared image skips both prompts below. Otherwise exactly one
            // runs: the in-app review when checkAndResetCounter returns true, or the update check
            // when it returns false.
            if (!handleSendImageIntent(intent)) {


                if (ImageUtils.checkAndResetCounter(this)) {
                    rateAvailable = true
                } else {
                    // AppUpdater compares against the Google Play listing and shows a dialog with
                    // update, dismiss and do-not-show-again buttons, using the string resources
                    // given here.
                    AppUpdater(this)
                        .setDisplay(Display.DIALOG)
                        .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                        .setTitleOnUpdateAvailable(getString(R.string.update_available))
                        .setContentOnUpdateAvailable(getString(R.string.update_available_message))
                        .setButtonUpdate(getString(R.string.update_now))
                        .setButtonDismiss(R.string.rate_negative)
                        .setButtonDoNotShowAgain(R.string.naver)
                        .start()
                }
            }
        } else {
            // Phone layout: the same wiring as the large-screen branch, with bindingMob in place
            // of bindingTab.
            setContentView(bindingMob.root)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

            appPreferences = AppPreferences.factory[this]
            mProgressDialog = ProgressDialog(this, "")

            initInAppReview()

            bindingMob.btnGridContainer.setOnClickListener {
                nextIntent = getNextIntent(START_GRID_ACT)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (checkPermissionForReadWrite(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForReadWrite(this@MainActivity)
                    }
                } else {
                    if (isPermissionGrantedForMediaLocationAccess(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForAccessMediaLocation(this@MainActivity)
                    }
                }
            }

            bindingMob.btnPanorama.setOnClickListener {
                nextIntent = getNextIntent(START_PANO_ACT)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (checkPermissionForReadWrite(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForReadWrite(this@MainActivity)
                    }
                } else {
                    if (isPermissionGrantedForMediaLocationAccess(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForAccessMediaLocation(this@MainActivity)
                    }
                }
            }

            bindingMob.btnSquarePic.setOnClickListener {
                nextIntent = getNextIntent(START_SQUARE_ACT)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (checkPermissionForReadWrite(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForReadWrite(this@MainActivity)
                    }
                } else {
                    if (isPermissionGrantedForMediaLocationAccess(this@MainActivity)) {
                        openChooser()
                    } else {
                        requestPermissionForAccessMediaLocation(this@MainActivity)
                    }
                }
            }

            bindingMob.btnShare.setOnClickListener {
                share()
            }

            bindingMob.btnStar.setOnClickListener {
                rateNow()
            }

            bindingMob.btnSettings.setOnClickListener {
                startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
            }

            //Billing
            val animBlink = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.animation_blink
            )
            bindingMob.imgRemoveAds.startAnimation(animBlink)

            bindingMob.btnRemoveAds.setOnClickListener {
                try {
                    val helper = purchaseHelper
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }


            // Instagram follow UI
            if (!appPreferences?.showFollowUs!!) {
                bindingMob.btnFollowUs.visibility = View.GONE
            } else {
                bindingMob.btnFollowUs.visibility = View.VISIBLE
                bindingMob.btnFollowUs.setOnClickListener {
                    AlertDialog.Builder(this@MainActivity)
                        .setTitle(getString(R.string.follow_us))
                        .setMessage(getString(R.string.follow_us_message))
                        .setPositiveButton(getString(R.string.follow)) { _, _ ->
                            followUsOnInstagram()
                        }
                        .setNeutralButton(getString(R.string.naver)) { dialog, _ ->
                            appPreferences?.showFollowUs = false
                            bindingMob.btnFollowUs.visibility = View.GONE
                            dialog.dismiss()
                        }
                        .setNegativeButton(getString(R.string.rate_negative), null)
                        .show()
                }
            }


            if (!handleSendImageIntent(intent)) {


                if (ImageUtils.checkAndResetCounter(this)) {
                    rateAvailable = true
                } else {
                    AppUpdater(this)
                        .setDisplay(Display.DIALOG)
                        .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                        .setTitleOnUpdateAvailable(getString(R.string.update_available))
                        .setContentOnUpdateAvailable(getString(R.string.update_available_message))
                        .setButtonUpdate(getString(R.string.update_now))
                        .setButtonDismiss(R.string.rate_negative)
                        .setButtonDoNotShowAgain(R.string.naver)
                        .start()
                }
            }

            // Only the phone layout has rlFirebaseAds and headerLogo, so ads are planted only in
            // this branch.
            plantFirebaseAds()
        }
    }

    /**
     * Maps a screen id to its editor activity and saves that id as lastScreenType. Any unknown id
     * falls back to the grid screen and also saves START_GRID_ACT. Example: a stored
     * lastScreenType of 8 rebuilds an intent for PanoActivity.
     */
    private fun getNextIntent(actStartId: Int): Intent? {
        when (actStartId) {
            START_GRID_ACT -> {
                appPreferences?.lastScreenType = START_GRID_ACT
                return Intent(this, GridActivity::class.java)
            }
            START_SQUARE_ACT -> {
                appPreferences?.lastScreenType = START_SQUARE_ACT
                return Intent(this, SquareActivity::class.java)
            }
            START_PANO_ACT -> {
                appPreferences?.lastScreenType = START_PANO_ACT
                return Intent(this, PanoActivity::class.java)
            }
            else -> {
                appPreferences?.lastScreenType = START_GRID_ACT
                return Intent(this, GridActivity::class.java)
            }
        }
    }

    /**
     * Registered as a field initializer so the contract exists before the activity reaches
     * STARTED, which the Activity Result API requires. RESULT_OK with a URI starts the copy.
     * RESULT_OK without one shows a toast. Any other result code does nothing.
     */
    private val mLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Launched on Main so the progress dialog can be shown; copyImageToAppDirTask switches
            // to IO for the file work.
            coroutineScope.launch(Dispatchers.Main) {
                if (result.data?.data != null) {
                    mProgressDialog?.show()
                    copyImageToAppDirTask(result.data?.data!!)
                } else {
                    showToast("Please try again!!")
                }
            }
        }
    }

    // get sending intents
    private fun handleSendImageIntent(intent: Intent): Boolean {
        val action = intent.action
        val type = intent.type

        if (Intent.ACTION_SEND == action && type != null) {
            if (type.startsWith("image/")) {
                val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)

                if (imageUri != null) {
                    imgUri = imageUri
                    return true
                } else
                    finish()
            }
        }
        return false
    }

    /**
     * Tests only READ_EXTERNAL_STORAGE, although requestPermissionForReadWrite asks for both read
     * and write.
     */
    private fun checkPermissionForReadWrite(context: Context): Boolean {

        val result = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        return result == PackageManager.PERMISSION_GRANTED

    }

    /**
     * Used from Android Q on, where this permission decides whether the picker opens.
     */
    private fun isPermissionGrantedForMediaLocationAccess(context: Context): Boolean {
        val result = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_MEDIA_LOCATION
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A shared URI is handed straight to the editor without being copied. Otherwise the system
     * picker is started, and its result returns through mLauncher.
     */
    private fun openChooser() {
        if (imgUri != null) {
            nextIntent?.data = imgUri
            startActivity(nextIntent)
            // Cleared after use so the shared image opens only once.
            imgUri = null
        } else {
            // The action chosen here is replaced by ACTION_GET_CONTENT further down, so the picker
            // is started with ACTION_GET_CONTENT on every version.
            val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
            } else {
                Intent()
            }

            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            intent.action = Intent.ACTION_GET_CONTENT
            // Assigning flags replaces any flags already on the intent with read-URI permission
            // alone.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            mLauncher.launch(intent)
        }
    }

    /**
     * The copy runs on the IO dispatcher. Each of the five caught exception types is recorded and
     * turned into a toast, and the dialog is dismissed. Any other exception type propagates to the
     * coroutine. If writeFileContent returns null without throwing, no next screen is started.
     */
    private suspend fun copyImageToAppDirTask(uri: Uri) {
        var resultPath: String? = null
        withContext(Dispatchers.IO) {
            try {
                resultPath = writeFileContent(uri)
            } catch (ex: IllegalStateException) {
                handleWriteFileContentError(ex, getString(R.string.failed_to_load_photo))
            } catch (ex: SecurityException) {
                handleWriteFileContentError(ex, getString(R.string.failed_to_load_photo))
            } catch (ex: IOException) {
                handleWriteFileContentError(ex, getString(R.string.failed_to_load_photo))
            } catch (ex: NullPointerException) {
                handleWriteFileContentError(ex, getString(R.string.failed_to_load_photo))
            } catch (ex: IllegalArgumentException) {
                handleWriteFileContentError(ex, getString(R.string.failed_to_load_photo))
            }
            Log.d("", "------------" + resultPath)
            // This still runs on the IO dispatcher, which is why startNextActivityWithPath posts
            // the dialog dismissal to the main looper.
            resultPath?.let { startNextActivityWithPath(it) }
        }
    }


    /**
     * Copies the content URI into a single fixed file, temp.png, which each copy overwrites.
     * Returns its absolute path. Returns null when the resolver yields no stream or the directory
     * cannot be created. The .png name is used whatever format the source has.
     */
    @Throws(IOException::class)
    private fun writeFileContent(uri: Uri): String? {
        val inputStream = contentResolver.openInputStream(uri)
        // Both streams are closed on success and on failure.
        if (inputStream != null) inputStream.use {
            val saveDir =
                File(getExternalFilesDir(null), FILE_BROWSER_CACHE_DIR)
            // mkdirs is attempted only when the directory is missing. result is false only when
            // that creation fails.
            val result =
                if (!saveDir.exists()) saveDir.mkdirs() else true

            if (result) {
                val path = saveDir.absolutePath + "/temp.png"

                val file = File(path)
                if (!file.exists()) {
                    file.createNewFile()
                }

                FileOutputStream(file).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, which ends the loop. Example: a 2500-byte
                    // image is written as 1024, 1024 and 452 bytes before -1 stops it.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                    outputStream.flush()
                }
                // The return inside use still closes the input stream, and the inner use has
                // already closed the output stream.
                return file.absolutePath
            }
        }
        return null
    }


    /**
     * Called from the IO thread, so the toast and the dismissal are posted to the main looper; the
     * exception is recorded first.
     */
    private fun handleWriteFileContentError(ex: Exception, text: String) {
        FirebaseCrashlytics.getInstance().recordException(ex)
        Handler(Looper.getMainLooper())
            .post {
                Toast.makeText(this@MainActivity, text, Toast.LENGTH_SHORT)
                    .show()
                mProgressDialog?.dismiss()
            }
    }


    private fun startNextActivityWithPath(path: String) {
        Handler(Looper.getMainLooper()).post {
            mProgressDialog?.dismiss()
        }

        val uri = Uri.fromFile(File(path))

        if (nextIntent == null) {
            nextIntent = AppPreferences.factory[this]?.let { getNextIntent(it.lastScreenType) }
        }

        nextIntent?.data = uri

        startActivity(nextIntent)
    }

    /**
     * Requests a ReviewInfo as soon as the screen is created. On success it stores the result,
     * then either launches the flow when rateAvailable is set or increments rateCount. A failed
     * request leaves reviewInfo null, so askForInAppReview does nothing.
     */
    private fun initInAppReview() {
        manager = ReviewManagerFactory.create(this)
        val request =
            manager!!.requestReviewFlow()
        val appPreferences = AppPreferences.factory[this]!!
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                reviewInfo = task.result

                if (rateAvailable)
                    askForInAppReview()
                else {
                    appPreferences.rateCount = appPreferences.rateCount + 1
                }
            }
        }
    }

    /**
     * Back is intercepted by a confirmation dialog. Only the yes button runs the default back
     * handling and finish().
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.exit))
            .setMessage(getString(R.string.exit_confirm))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                super@MainActivity.onBackPressed()
                finish()
            }
            .setNegativeButton(getString(R.string.no), null)
            .show()
    }

    /**
     * Dialogs still showing are dismissed, so their windows go with the activity. Cancelling the
     * job cancels the coroutines launched from the picker result.
     */
    override fun onDestroy() {
        if (fiveStarsDialog != null)
            if (fiveStarsDialog!!.isShowing() == true)
                fiveStarsDialog?.dismiss()
        if (mProgressDialog != null)
            if (mProgressDialog!!.isShowing)
                mProgressDialog?.dismiss()

        // Nulling this after dismissal turns any still-pending main-looper posts that dismiss it
        // into no-ops.
        mProgressDialog = null

        job.cancel()

        super.onDestroy()
    }

    /**
     * Reached only for changes the activity handles itself. recreate() reruns onCreate, which
     * repeats the screen-size check and may switch between the phone and tablet layouts.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        recreate()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Logs the event, formats the share text with this app's package name, and offers a plain-text
     * chooser.
     */
    private fun share() {

        ActivityHelper.logEvent(this, "Share")
        val message = getString(R.string.share_text, packageName)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "Become pro instagrammer")
        intent.putExtra(Intent.EXTRA_TEXT, message)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(Intent.createChooser(intent, getString(R.string.share_using)))
    }

    /**
     * First targets the Instagram app by setting its package. If no activity can handle that, it
     * opens the web profile URL with no package set.
     */
    private fun followUsOnInstagram() {
        ActivityHelper.logEvent(this, "Follow")
        val uri = Uri.parse("http://instagram.com/_u/example_account")
        val likeIng = Intent(Intent.ACTION_VIEW, uri)

        likeIng.setPackage("com.instagram.android")

        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            val uri2 = Uri.parse("http://instagram.com/example_account")

            startActivity(Intent(Intent.ACTION_VIEW, uri2))
        }
    }

    /**
     * A new dialog is built on each call. The listeners set here route its callbacks to
     * onNegativeReview and onReview in this class.
     */
    private fun rateNow() {
        fiveStarsDialog = RatingDialog(this, getString(R.string.email))
        fiveStarsDialog
            ?.setMessage(getString(R.string.rate_popup))
            ?.setTitle(getString(R.string.lbl_rate))
            ?.setStoreEnabled(false)
            ?.setTintColor(R.color.white)
            ?.setMinRating(5)
            ?.setNegativeListener(this)
            ?.setReviewListener(this)
            ?.show()
    }

    /**
     * Opens an email chooser addressed to the address in the email string resource, with a fixed
     * subject and an empty body. The message/rfc822 type narrows the list to apps that handle
     * email. Any exception is recorded instead of crashing the screen.
     */
    override fun onNegativeReview(rating: Int) {
        try {
            val feedback = Intent(Intent.ACTION_SEND)
            feedback.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getString(R.string.email))
            )
            feedback.putExtra(
                Intent.EXTRA_SUBJECT,
                "Feedback : Grid Maker v0.0.1"
            )
            feedback.putExtra(Intent.EXTRA_TEXT, "")
            feedback.type = "message/rfc822"
            startActivity(
                Intent.createChooser(
                    feedback,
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

    fun ratePopupNotAvailable() {
    }

    /**
     * Needs the ReviewInfo from initInAppReview. manager is non-null whenever reviewInfo is set,
     * because both are assigned there.
     */
    private fun askForInAppReview() {
        if (reviewInfo != null) {
            val flow =
                manager!!.launchReviewFlow(this, reviewInfo!!)
            flow.addOnCompleteListener { _ ->
                // The flow's result is not used.
            }
        }
    }

    private fun getPurchaseHelperListener(): PurchaseHelper.PurchaseHelperListener {
        return object : PurchaseHelper.PurchaseHelperListener {
        }
    }


    // new ads are fetched from firebase
    fun plantFirebaseAds() {
        // First starts a fresh fetch whose listener renders the new feed. Then, without waiting,
        // it renders whatever feed is already stored. Both paths pick one random live ad from
        // another package and fill the native card with its banner, colours and badge. A later
        // render replaces the card.
        AdsManager.loadAds(object : AdsManager.AdsLoadListener {
            override fun onAdFetched(isFetched: Boolean) {
                appPreferences?.adsJson = AdsManager.adsJson
                // The fetched JSON is stored before rendering, so the stored-feed path below sees
                // it on later calls.
                appPreferences?.adsFetched = false

                // Ads show only when isAdFree is exactly false. A null preferences object yields
                // null, which counts as ad-free.
                val isAdsOn: Boolean = appPreferences?.isAdFree == false

                if (isAdsOn && appPreferences?.adsJson != "") {
                    try {
                        val adsModelList = Gson().fromJson(appPreferences?.adsJson, FirebaseAdModel::class.java)

                        val layAd = FirebaseNativeAdsBinding.inflate(layoutInflater)

                        val otherAppAds: MutableList<FirebaseAdModelItem> = mutableListOf()
                        // Ads that point at this app's own package are dropped, so the card only
                        // promotes other apps.
                        for (ad in adsModelList) {
                            if (ad.`package` != packageName) {
                                otherAppAds.add(ad)
                            }
                        }

                        if (otherAppAds.isNotEmpty()) {
                            // An ad that is not live hides the card and shows the header logo. A
                            // live ad whose action_selector is not "button" leaves the container
                            // as it was.
                            val adModel = otherAppAds.random()

                            if (adModel.is_live) {
                                if (adModel.action_selector == "button") {
                                    layAd.nativeAdMedia.loadUrlInto(adModel.banner)

                                    layAd.btnInstall.text = adModel.action_selector_text
                                    // Color.parseColor throws IllegalArgumentException on a
                                    // malformed colour string. The outer catch then skips the
                                    // whole card.
                                    layAd.btnInstall.setTextColor(Color.parseColor(adModel.action_selector_text_color))

                                    val rlButtonParams = layAd.rlButton.layoutParams as RelativeLayout.LayoutParams
                                    val rlBadgeParams = layAd.rlBadge.layoutParams as RelativeLayout.LayoutParams

                                    layAd.tvBadge.text = adModel.ad_badge_text
                                    layAd.tvBadge.setTextColor(Color.parseColor(adModel.ad_badge_text_color))
                                    layAd.rlBadge.setBackgroundColor(Color.parseColor(adModel.ad_badge_bg_color))

                                    val shape = GradientDrawable()
                                    shape.setColor(Color.parseColor(adModel.action_selector_bg_color))

                                    // Corner radius is in pixels, so the rounding looks smaller on
                                    // denser screens.
                                    shape.cornerRadius = 25f

                                    layAd.btnInstall.background = shape

                                    rlButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                    rlButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                                    layAd.rlButton.layoutParams = rlButtonParams

                                    // Positions other than the four listed add no rule, so the
                                    // badge keeps its placement from the layout.
                                    when (adModel.ad_badge_position) {
                                        "top_left" -> {
                                            rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                                            rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)

                                        }
                                        "top_right" -> {
                                            rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                                            rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                        }
                                        "bottom_left" -> {
                                            rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                            rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                                        }
                                        "bottom_right" -> {
                                            rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                            rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                                        }
                                    }

                                    layAd.btnInstall.setOnClickListener {
                                        try {
                                            // If the ad URL has no handler, the store page for the
                                            // ad's package is opened instead. That second
                                            // startActivity is not guarded.
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adModel.url)))
                                        } catch (e: ActivityNotFoundException) {
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adModel.`package`)))
                                        }
                                    }
                                    layAd.nativeAdMedia.setOnClickListener {
                                        try {
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adModel.url)))
                                        } catch (e: ActivityNotFoundException) {
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adModel.`package`)))
                                        }
                                    }
                                    layAd.rlBadge.layoutParams = rlBadgeParams
                                    // A later fetch replaces the card planted before it.
                                    bindingMob.rlFirebaseAds.removeAllViews()
                                    bindingMob.rlFirebaseAds.addView(layAd.root)
                                    bindingMob.rlFirebaseAds.visibility = View.VISIBLE
                                    // The card and the header logo swap places: showing one hides
                                    // the other throughout this method.
                                    bindingMob.headerLogo.visibility = View.GONE
                                }
                            } else {
                                bindingMob.rlFirebaseAds.visibility = View.GONE
                                bindingMob.headerLogo.visibility = View.VISIBLE
                            }
                        } else {
                            bindingMob.rlFirebaseAds.visibility = View.GONE
                            bindingMob.headerLogo.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (isAdsOn) {
                    if (NetworkChecker.isNetworkAvailable(this@MainActivity)) {
                        AdsManager.loadAds(object : AdsManager.AdsLoadListener {
                            override fun onAdFetched(isFetched: Boolean) {
                                appPreferences?.adsJson = AdsManager.adsJson
                                // Re-entering plantFirebaseAds renders the stored feed and,
                                // through its first statement, starts one more fetch.
                                if (AdsManager.adsJson != "") plantFirebaseAds()
                            }
                        })
                    } else {
                        bindingMob.rlFirebaseAds.visibility = View.GONE
                        bindingMob.headerLogo.visibility = View.VISIBLE
                    }
                } else {
                    bindingMob.rlFirebaseAds.visibility = View.GONE
                    bindingMob.headerLogo.visibility = View.VISIBLE
                }
            }
        })

        // for older ads that are already fetched
        val isAdsOn: Boolean = appPreferences?.isAdFree == false

        if (isAdsOn && appPreferences?.adsJson != "") {
            // Unreadable ads (bad JSON, a missing value, a bad colour) are skipped, as in the fetch
            // listener above.
            try {
                val adsModelList = Gson().fromJson(appPreferences?.adsJson, FirebaseAdModel::class.java)

                val layAd = FirebaseNativeAdsBinding.inflate(layoutInflater)


                // check if not same as app package
                val otherAppAds: MutableList<FirebaseAdModelItem> = mutableListOf()
                for (ad in adsModelList) {
                    if (ad.`package` != packageName) {
                        otherAppAds.add(ad)
                    }
                }

                Log.e("TMP", "tmp list $otherAppAds")

                if (otherAppAds.isNotEmpty()) {
                    // A new random pick is made here, so this card can differ from the one the
                    // fetch listener renders.
                    val adModel = otherAppAds.random()

                    if (adModel.is_live) {
                        if (adModel.action_selector == "button") {
                            layAd.nativeAdMedia.loadUrlInto(adModel.banner)

                            layAd.btnInstall.text = adModel.action_selector_text
                            layAd.btnInstall.setTextColor(Color.parseColor(adModel.action_selector_text_color))

                            val rlButtonParams = layAd.rlButton.layoutParams as RelativeLayout.LayoutParams
                            val rlBadgeParams = layAd.rlBadge.layoutParams as RelativeLayout.LayoutParams

                            layAd.tvBadge.text = adModel.ad_badge_text
                            layAd.tvBadge.setTextColor(Color.parseColor(adModel.ad_badge_text_color))
                            layAd.rlBadge.setBackgroundColor(Color.parseColor(adModel.ad_badge_bg_color))

                            val shape = GradientDrawable()
                            shape.setColor(Color.parseColor(adModel.action_selector_bg_color))

                            shape.cornerRadius = 25f

                            layAd.btnInstall.background = shape

                            rlButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            rlButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                            layAd.rlButton.layoutParams = rlButtonParams

                            // Same badge placement as the fetch listener. Unknown positions keep
                            // the layout's default.
                            when (adModel.ad_badge_position) {
                                "top_left" -> {
                                    rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                                    rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)

                                }
                                "top_right" -> {
                                    rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                                    rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                }
                                "bottom_left" -> {
                                    rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                    rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                                }
                                "bottom_right" -> {
                                    rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                    rlBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                                }
                            }

                            layAd.btnInstall.setOnClickListener {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adModel.url)))
                                } catch (e: ActivityNotFoundException) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adModel.`package`)))
                                }
                            }
                            layAd.nativeAdMedia.setOnClickListener {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adModel.url)))
                                } catch (e: ActivityNotFoundException) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adModel.`package`)))
                                }
                            }
                            layAd.rlBadge.layoutParams = rlBadgeParams
                            // Clearing first keeps at most one card in the container when the
                            // listener and this path both render.
                            bindingMob.rlFirebaseAds.removeAllViews()
                            bindingMob.rlFirebaseAds.addView(layAd.root)
                            bindingMob.rlFirebaseAds.visibility = View.VISIBLE
                            bindingMob.headerLogo.visibility = View.GONE
                        }
                    } else {
                        bindingMob.rlFirebaseAds.visibility = View.GONE
                        bindingMob.headerLogo.visibility = View.VISIBLE
                    }
                } else {
                    bindingMob.rlFirebaseAds.visibility = View.GONE
                    bindingMob.headerLogo.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (isAdsOn) {
            // Without a network, no fetch is tried and the header logo is shown in place of the
            // card.
            if (NetworkChecker.isNetworkAvailable(this@MainActivity)) {
                AdsManager.loadAds(object : AdsManager.AdsLoadListener {
                    override fun onAdFetched(isFetched: Boolean) {
                        appPreferences?.adsJson = AdsManager.adsJson
                        // Planting again only with ads, so an empty feed does not fetch forever.
                        if (AdsManager.adsJson != "") plantFirebaseAds()
                    }
                })
            } else {
                bindingMob.rlFirebaseAds.visibility = View.GONE
                bindingMob.headerLogo.visibility = View.VISIBLE
            }
        } else {
            bindingMob.rlFirebaseAds.visibility = View.GONE
            bindingMob.headerLogo.visibility = View.VISIBLE
        }

    }

    /**
     * Stores visibilityLocked = false and shows the remove-ads button on whichever layout is
     * active.
     */
    private fun setVisibilityLocked() {
        AppPreferences.factory[applicationContext]?.visibilityLocked = false
        if (ImageUtils.isLargeScreen(this)) {
            bindingTab.btnRemoveAds.visibility = View.VISIBLE
        } else {
            bindingMob.btnRemoveAds.visibility = View.VISIBLE
        }
    }

    /**
     * Stores visibilityLocked = true and hides the remove-ads button. On the phone layout it also
     * plants ads again.
     */
    private fun setVisibilityUnlocked() {
        AppPreferences.factory[applicationContext]?.visibilityLocked = true
        if (ImageUtils.isLargeScreen(this)) {
            bindingTab.btnRemoveAds.visibility = View.GONE
        } else {
            bindingMob.btnRemoveAds.visibility = View.GONE
            plantFirebaseAds()
        }
    }

    private fun loadInAppData() {
        // Only raises the pending flag; nothing in this class resets it.
        isPurchaseQueryPending = true
    }

    private val skuList = ArrayList<String>()


    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException. The
     * answer arrives in onRequestPermissionsResult under MEDIA_LOCATION_PERMISSION_REQUEST_CODE.
     */
    fun requestPermissionForAccessMediaLocation(
        context: Context
    ) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(
                Manifest.permission.ACCESS_MEDIA_LOCATION
            ),
            MEDIA_LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Explains why access is needed. Its positive button repeats the same version check and
     * request, so a new denial reopens this dialog until the user cancels. Once the system stops
     * showing its prompt, each request is denied at once and leads straight back here.
     */
    private fun permissionInfoDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.need_permissions_title))
        builder.setMessage(getString(R.string.need_permissions_description))
        builder.setPositiveButton(getString(R.string.need_permissions_give_title))
        { dialog, _ ->
            dialog.cancel()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (checkPermissionForReadWrite(this)) {
                    openChooser()
                } else {
                    requestPermissionForReadWrite(this)
                }
            } else {
                if (isPermissionGrantedForMediaLocationAccess(this)) {
                    openChooser()
                } else {
                    requestPermissionForAccessMediaLocation(this)
                }
            }
        }
        builder.setNegativeButton(getString(R.string.cancel))
        { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }


    /**
     * Asks for read and write together. The result handler looks only at grantResults[0], which is
     * the read permission.
     */
    private fun requestPermissionForReadWrite(context: Context) {

        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            PERMISSION_READ_EXTERNAL_STORAGE
        )

    }

    /**
     * Empty grantResults, as when the request is interrupted, counts as a denial and shows the
     * explanation dialog. Request codes other than the two defined here are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_READ_EXTERNAL_STORAGE -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openChooser()
                    } else {
                        permissionInfoDialog()
                    }
                } else {
                    permissionInfoDialog()
                }
            }
            MEDIA_LOCATION_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openChooser()
                } else {
                    permissionInfoDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
