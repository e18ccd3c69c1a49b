/*
 * Shows an image whose Uri arrives as the launching intent's data, and offers share and save
 * actions plus an optional banner ad. onCreate inflates one of two layouts depending on
 * ImageUtils.isLargeScreen. It then wires the same toolbar, share listener, save listener and
 * banner against whichever binding it inflated; the other binding is never assigned. A save runs
 * saveTask on the IO dispatcher inside coroutineScope, then moveAnotherActivity reports the result
 * on the main thread, dismisses the progress dialog and requests an after-save ad. onDestroy
 * cancels job, which cancels any save still running in coroutineScope.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import ads.AdManager
import app.common.AppPreferences
import app.common.ActivityHelper
import app.common.ImageUtils
import app.common.ProgressDialog
import app.databinding.ActivitySquareResultBinding
import app.databinding.SquareResultTabBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import renbeto.forinstagram.giantsquare.brivitra.R
import java.io.IOException
import java.util.Random
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SquareResultActivity : AppCompatActivity() {

    /**
     * Only one of these two lateinit bindings is assigned in onCreate, chosen by
     * ImageUtils.isLargeScreen; reading the other throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingTab: SquareResultTabBinding
    private lateinit var binding: ActivitySquareResultBinding
    /**
     * Created in onCreate on both layout paths, but attached and loaded only when the user is not
     * ad-free; destroyed in onDestroy.
     */
    private var mAdView: AdView? = null

    /**
     * Set from intent.data in onCreate and may be null, in which case the save button shows an
     * error toast instead of saving.
     */
    var imageUri: Uri? = null

    /**
     * Replaced by a new dialog on every save click; moveAnotherActivity dismisses whichever
     * instance is current at that moment.
     */
    private var progressDialog: ProgressDialog? = null

    private var appPreferences: AppPreferences? = null

    /**
     * A SupervisorJob, so one failing child coroutine does not cancel the scope's other children;
     * cancelled in onDestroy.
     */
    private var job: CompletableJob = SupervisorJob()

    /**
     * Main is the default dispatcher, so code after saveTask returns runs on the UI thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Picks the toolbar from the binding onCreate inflated, so it relies on isLargeScreen giving
     * the same answer here as there, and must run after setContentView.
     */
    private fun initToolbar(titleString: String) {
        if (ImageUtils.isLargeScreen(this)) {
            setSupportActionBar(bindingTab.toolbar.toolbar)
        } else {
            setSupportActionBar(binding.toolbar.toolbar)
        }

        // The title and home flags are set only when an action bar exists.
        if (supportActionBar != null) {
            supportActionBar?.title = titleString
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }

    }

    /**
     * Called on the main thread with saveTask's result: true shows the saved toast, false the
     * error toast. In both cases the dialog is dismissed and an ad is requested.
     */
    private fun moveAnotherActivity(isSave: Boolean) {
        if (isSave) {
            Toast.makeText(
                this,
                getString(R.string.saved_photos_in_gallery),
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                this,
                getString(R.string.went_wrong),
                Toast.LENGTH_LONG
            ).show()
        }

        progressDialog?.apply {
            // Dismissal is skipped once the activity is finishing, and isShowing avoids dismissing
            // a dialog that is already gone.
            if (this.isShowing && !isFinishing) {
                this.dismiss()
            }
        }

        AdManager.displayAfterSaveBaseActivityAd(this, null)
    }

    /**
     * Precondition: imageUri is non-null, which the save listeners check before launching. Returns
     * false when decoding fails with OutOfMemoryError or IOException, or when the gallery write
     * fails. Other throwables propagate to the launching coroutine.
     */
    private suspend fun saveTask(context: Context): Boolean =
        withContext(Dispatchers.IO) {
            // Stays null if decoding throws one of the two caught errors, which becomes a false
            // result below.
            var bitmap: Bitmap? = null

            try {
                // ImageDecoder exists from API 28 (P); older releases fall back to
                // MediaStore.Images.Media.getBitmap.
                bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val contentResolver: ContentResolver = context.contentResolver
                    ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(
                            contentResolver,
                            this@SquareResultActivity.imageUri!!
                        )
                    )
                } else MediaStore.Images.Media.getBitmap(
                    context.contentResolver,
                    this@SquareResultActivity.imageUri
                )
            } catch (e: OutOfMemoryError) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }

            // A null bitmap yields false without writing anything. Otherwise the result is
            // whatever saveBitmapToMediaStore returns; it receives -1 and the current time in
            // milliseconds as its last two arguments.
            if (bitmap == null) {
                false
            } else {
                ImageUtils.saveBitmapToMediaStore(
                    context,
                    ImageUtils.getCompressFormat(this@SquareResultActivity)!!,
                    bitmap,
                    -1,
                    ImageUtils.getSquareType(),
                    System.currentTimeMillis()
                )
            }
        }

    /**
     * recreate() rebuilds the activity, so onCreate runs again and can pick the layout for the new
     * configuration through isLargeScreen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        recreate()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so it acts on savedInstanceState before the framework
        // restores state from it.
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        // Chooses the layout. Every later step on this path uses bindingTab, and the else branch
        // repeats the same steps with binding.
        if (ImageUtils.isLargeScreen(this)) {
            bindingTab = SquareResultTabBinding.inflate(layoutInflater)
            setContentView(bindingTab.getRoot())
            appPreferences = AppPreferences.get(this)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

            val titleString = getString(R.string.title_square)

            initToolbar(titleString)

            ActivityHelper.setup(this)

            //getting image from previous activity by intent
            imageUri = intent.data
            bindingTab.squareResultImageView.setImageURI(imageUri)

            // Share: the chooser is resolved first, so every activity it lists gets read and write
            // permission on imageUri before it starts.
            bindingTab.buttonSquareShare.setOnClickListener {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "image/*"

                i.addFlags(FLAG_ACTIVITY_NEW_TASK)
                i.addFlags(FLAG_GRANT_READ_URI_PERMISSION)

                val chooser = Intent.createChooser(
                    i,
                    "Share your photo using"
                )

                val resInfoList = packageManager.queryIntentActivities(
                    chooser,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

                for (resolveInfo in resInfoList) {
                    grantUriPermission(
                        resolveInfo.activityInfo.packageName,
                        imageUri,
                        FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
                // The stream extra is set on i, the intent wrapped by the chooser, before
                // startActivity sends the chooser.
                i.putExtra(
                    Intent.EXTRA_STREAM,
                    imageUri
                )

                startActivity(chooser)
            }

            // The dialog is shown before the null check, so the null branch must dismiss it again.
            bindingTab.buttonSquareSave.setOnClickListener {
                progressDialog = ProgressDialog(this, null)
                progressDialog?.show()

                if (imageUri != null) {
                    // The coroutine suspends in saveTask while decoding and writing on IO, then
                    // resumes on Main to call moveAnotherActivity. Each click creates a new dialog
                    // and launches its own save.
                    coroutineScope.launch(Dispatchers.Main) {
                        moveAnotherActivity(saveTask(this@SquareResultActivity))
                    }
                } else {
                    progressDialog?.dismiss()
                    Toast.makeText(
                        this,
                        getString(R.string.not_saved_photos_in_gallery),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            mAdView = AdView(this)
            val adRequest: AdRequest

            // For ad-free users the container is hidden with GONE, and mAdView is never attached
            // or loaded.
            if (!AppPreferences.get(applicationContext)!!.isAdFree) {
                bindingTab.adView.visibility = View.VISIBLE
                bindingTab.adView.addView(mAdView)

                adRequest =
                    AdRequest.Builder().build()

                val bannerAdUnits = resources.getStringArray(R.array.banner_ads_units)

                // Picks a banner unit id uniformly at random; with three entries, nextInt(3)
                // returns 0, 1 or 2. The array must not be empty, since nextInt(0) throws
                // IllegalArgumentException.
                mAdView?.adUnitId = bannerAdUnits[Random().nextInt(bannerAdUnits.size)]

                mAdView?.setAdSize(AdSize.BANNER)
                mAdView?.loadAd(adRequest)
            } else {
                bindingTab.adView.visibility = View.GONE
            }
        } else {
            // Small-screen path: the same steps as the large-screen branch, all against binding.
            binding = ActivitySquareResultBinding.inflate(layoutInflater)
            setContentView(binding.getRoot())
            appPreferences = AppPreferences.get(this)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

            val titleString = getString(R.string.title_square)

            initToolbar(titleString)

            ActivityHelper.setup(this)

            //getting image from previous activity by intent
            imageUri = intent.data
            binding.squareResultImageView.setImageURI(imageUri)

            // Same share flow as the large-screen listener: resolve the chooser, grant Uri
            // permissions to each resolved package, attach the stream, launch.
            binding.buttonSquareShare.setOnClickListener {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "image/*"

                i.addFlags(FLAG_ACTIVITY_NEW_TASK)
                i.addFlags(FLAG_GRANT_READ_URI_PERMISSION)

                val chooser = Intent.createChooser(
                    i,
                    "Share your photo using"
                )

                val resInfoList = packageManager.queryIntentActivities(
                    chooser,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

                for (resolveInfo in resInfoList) {
                    grantUriPermission(
                        resolveInfo.activityInfo.packageName,
                        imageUri,
                        FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
                i.putExtra(
                    Intent.EXTRA_STREAM,
                    imageUri
                )

                startActivity(chooser)
            }

            // Same save flow as above: show the dialog, then either launch saveTask or dismiss it
            // and show the not-saved toast.
            binding.buttonSquareSave.setOnClickListener {
                progressDialog = ProgressDialog(this, null)
                progressDialog?.show()

                if (imageUri != null) {
                    coroutineScope.launch(Dispatchers.Main) {
                        moveAnotherActivity(saveTask(this@SquareResultActivity))
                    }
                } else {
                    progressDialog?.dismiss()
                    Toast.makeText(
                        this,
                        getString(R.string.not_saved_photos_in_gallery),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            mAdView = AdView(this)
            val adRequest: AdRequest

            // Same ad-free check and random banner selection as the large-screen branch, against
            // binding.adView.
            if (!AppPreferences.get(applicationContext)!!.isAdFree) {
                binding.adView.visibility = View.VISIBLE
                binding.adView.addView(mAdView)
                adRequest = AdRequest.Builder().build()
                val bannerAdUnits = resources.getStringArray(R.array.banner_ads_units)
                mAdView?.adUnitId = bannerAdUnits[Random().nextInt(bannerAdUnits.size)]
                mAdView?.setAdSize(AdSize.BANNER)
                mAdView?.loadAd(adRequest)
            } else {
                binding.adView.visibility = View.GONE
            }
        }
    }

    /**
     * Inflates the shared grid_menu and hides four items that do not apply to this screen, leaving
     * the menu's other items visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.grid_menu, menu)
        menu?.findItem(R.id.btn_reset)?.isVisible = false
        menu?.findItem(R.id.btn_preview)?.isVisible = false
        menu?.findItem(R.id.btn_rotate)?.isVisible = false
        menu?.findItem(R.id.btn_done)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The ad view is destroyed and the temp folder deleted first, then job is cancelled.
     * Cancelling makes a pending save's withContext end with cancellation, so moveAnotherActivity
     * does not run for it.
     */
    override fun onDestroy() {
        mAdView?.destroy()
        ImageUtils.deleteTempFolder(this)
        job.cancel()
        super.onDestroy()
    }

    /**
     * btn_home starts MainActivity, and finishAffinity finishes this activity and those below it
     * in the task that share its affinity. The method returns true for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.btn_home -> {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finishAffinity()
            }
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    /**
     * finish() closes this activity before the superclass handles up navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
