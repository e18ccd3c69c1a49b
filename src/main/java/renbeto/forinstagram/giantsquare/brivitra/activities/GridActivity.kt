/*
 * Lets the user pick a grid layout for one image and split it. The image Uri from the launching
 * intent is loaded into the crop view, a button list of grid choices resizes the crop grid, and
 * menu actions rotate, preview or crop. The chosen grid size is kept both on the view and in
 * PreviewState, which the preview and result screens read. Cropping runs asynchronously, and its
 * callbacks return to the UI thread, dismiss the progress dialog and then show an error or open
 * GridResultActivity through the ad manager. A banner ad is shown unless preferences mark the app
 * as ad-free.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.brivitra.ui.ButtonAdapter
import ads.AdManager
import callback.CropCallback
import callback.LoadCallback
import app.common.ActivityHelper
import app.common.AppPreferences
import app.common.ImageUtils
import app.common.ProgressDialog
import app.common.showToast
import app.databinding.GridActivityBinding
import app.model.ButtonConfig
import app.ui.PreviewState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.simplecropview.CropImageView
import java.util.Random

class GridActivity : AppCompatActivity(), ButtonAdapter.OnItemClickListener {
    private var mAdView: AdView? = null
    private var progressDialog: ProgressDialog? = null
    private var adapter: ButtonAdapter? = null
    private var mSourceUri: Uri? = null
    /**
     * Stays false until the image load succeeds; the done action is ignored while it is false, so
     * cropping cannot start before the image is loaded.
     */
    var isBtnEnable = false
    /**
     * Load callbacks may arrive off the main thread, so each body runs through runOnUiThread
     * before touching state or showing a toast.
     */
    private val mLoadCallback: LoadCallback = object : LoadCallback {
        override fun onSuccess() {
            runOnUiThread {
                isBtnEnable = true
            }
        }

        override fun onError(error: Throwable?) {
            runOnUiThread {
                Toast.makeText(
                    this@GridActivity,
                    getString(R.string.failed_to_load_photo),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }
    /**
     * The result list is stored in PreviewState before anything else, so the result screen reads
     * the same list; a null list is treated as failure.
     */
    private val mCropCallback: CropCallback = object : CropCallback {
        override fun onSuccess(result: ArrayList<Uri>?) {
            runOnUiThread {
                PreviewState.selectedUris = result
                // The dialog is dismissed only while the activity is not finishing and a dialog
                // exists.
                if (!isFinishing && progressDialog != null) {
                    progressDialog!!.dismiss()
                }
                if (PreviewState.selectedUris == null) {
                    Toast.makeText(
                        this@GridActivity,
                        getString(R.string.failed_to_create_grid_photo),
                        Toast.LENGTH_LONG
                    ).show()
                    return@runOnUiThread
                }
                // Only the first entry is checked; if it is null, nothing more happens and no
                // message is shown.
                if (PreviewState.selectedUris!![0] != null) {
                    val intent = Intent(this@GridActivity, GridResultActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("isGrid", true)
                    // The result screen is started through AdManager.launchWithAd instead of
                    // startActivity, with isGrid set to true.
                    AdManager.launchWithAd(this@GridActivity, intent)
                }
            }
        }

        override fun onError(error: Throwable?) {
            runOnUiThread {
                if (!isFinishing && progressDialog != null) {
                    progressDialog!!.dismiss()
                }
                Toast.makeText(
                    this@GridActivity,
                    getString(R.string.failed_to_create_grid_photo),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private lateinit var binding: GridActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs on the saved-state bundle before super.onCreate reads it.
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        binding = GridActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        ActivityHelper.logScreen(this, "Grid")
        val title = getString(R.string.title_grid_photo_maker)
        initToolbar(title)
        isBtnEnable = false
        // The image Uri must arrive as the intent's data; loadUri dereferences it with !!, so a
        // null Uri throws.
        mSourceUri = intent.data
        // If load returns null, nothing is loaded and isBtnEnable stays false, which leaves the
        // done action disabled.
        binding.cropImageView.load(mSourceUri)?.loadUri(mLoadCallback)
        // The default 3x3 grid is mirrored in PreviewState so that preview and crop agree.
        // onItemClick animates over the same duration.
        binding.cropImageView.setGridSize(3, 3, PreviewActivity.DURATION)
        // These fields match the 3x3 grid set just above; onItemClick keeps both in step
        // afterwards.
        PreviewState.cropWidth = 3
        PreviewState.cropHeight = 3
        adapter = ButtonAdapter(this, getButtonText(), this, true)
        binding.rvGridList.adapter = adapter
        // The AdView is always created, but it is attached and loaded only when the app is not
        // ad-free.
        mAdView = AdView(this)

        if (!AppPreferences.getInstance(applicationContext)!!.isAdFree()) {
            binding.adView.visibility = View.VISIBLE
            binding.adView.addView(mAdView)

            val adRequest = AdRequest.Builder().build()
            val testAdsArray = resources.getStringArray(R.array.banner_ads_units)
            // The banner unit is picked at random from the configured array each time the screen
            // is created; an empty array makes nextInt throw.
            mAdView?.adUnitId = testAdsArray[Random().nextInt(testAdsArray.size)]
            mAdView?.adSize = AdSize.BANNER
            mAdView?.loadAd(adRequest)
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    /**
     * The dialog shown here is dismissed by either crop callback, or by onPause or onDestroy.
     */
    private fun doCrop() {
        progressDialog = ProgressDialog(this, null)
        progressDialog!!.show()
        if (!isFinishing) {
            binding.cropImageView.crop(mSourceUri)?.startCrop(mCropCallback)
        }
    }

    /**
     * Builds twenty choices: 3 columns with 1 to 10 rows, 2 columns with 1 to 5, and 1 column with
     * 1 to 5, each carrying its label and two numbers.
     */
    private fun getButtonText(): ArrayList<ButtonConfig> {
        val model = ArrayList<ButtonConfig>()
        model.add(ButtonConfig(getString(R.string.btn_3x1), 3, 1))
        model.add(ButtonConfig(getString(R.string.btn_3x2), 3, 2))
        model.add(ButtonConfig(getString(R.string.btn_3x3), 3, 3))
        model.add(ButtonConfig(getString(R.string.btn_3x4), 3, 4))
        model.add(ButtonConfig(getString(R.string.btn_3x5), 3, 5))
        model.add(ButtonConfig(getString(R.string.btn_3x6), 3, 6))
        model.add(ButtonConfig(getString(R.string.btn_3x7), 3, 7))
        model.add(ButtonConfig(getString(R.string.btn_3x8), 3, 8))
        model.add(ButtonConfig(getString(R.string.btn_3x9), 3, 9))
        model.add(ButtonConfig(getString(R.string.btn_3x10), 3, 10))
        model.add(ButtonConfig(getString(R.string.btn_2x1), 2, 1))
        model.add(ButtonConfig(getString(R.string.btn_2x2), 2, 2))
        model.add(ButtonConfig(getString(R.string.btn_2x3), 2, 3))
        model.add(ButtonConfig(getString(R.string.btn_2x4), 2, 4))
        model.add(ButtonConfig(getString(R.string.btn_2x5), 2, 5))
        model.add(ButtonConfig(getString(R.string.btn_1x1), 1, 1))
        model.add(ButtonConfig(getString(R.string.btn_1x2), 1, 2))
        model.add(ButtonConfig(getString(R.string.btn_1x3), 1, 3))
        model.add(ButtonConfig(getString(R.string.btn_1x4), 1, 4))
        model.add(ButtonConfig(getString(R.string.btn_1x5), 1, 5))
        return model
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles. The
     * background is set for day or night, but recreate() then rebuilds the activity. Other
     * night-mode values leave the background as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val currentNightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> {

                // Night mode is not active, we're using the light theme
                showToast("Day")
                binding.cropImageView.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                showToast("Night")
                binding.cropImageView.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.themeBlack
                    )
                )
            }
        }
        recreate()
        super.onConfigurationChanged(newConfig)
    }

    private fun initToolbar(toolbarTitle: String) {
        setSupportActionBar(binding.toolbar.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setTitle(
                toolbarTitle
            )
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.grid_menu, menu)
        // Rotate, preview and done are shown, while reset and home are hidden; each lookup is
        // null-safe because the menu may be null.
        val item = menu?.findItem(R.id.btn_rotate)
        val done = menu?.findItem(R.id.btn_done)
        val preview = menu?.findItem(R.id.btn_preview)
        val home = menu?.findItem(R.id.btn_home)
        val reset = menu?.findItem(R.id.btn_reset)
        reset?.isVisible = false
        item?.isVisible = true
        preview?.isVisible = true
        done?.isVisible = true
        home?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The super result is ignored; every item, including unknown ones, is reported as handled
        // by returning true.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.btn_preview -> {
                if (!isFinishing) {
                    // A null bitmap only shows the load-failure toast. Otherwise the bitmap goes
                    // to PreviewActivity through PreviewState, and the grid is sent as a string;
                    // for example, cropWidth 3 and cropHeight 4 give "3x4".
                    val bitmap = binding.cropImageView.getCroppedBitmap()
                    if (bitmap == null) {
                        val message = getString(R.string.failed_to_load_photo)
                        showToast(message)
                    }
                    if (bitmap != null) {
                        PreviewState.preview = bitmap
                        val intent = Intent(this, PreviewActivity::class.java)
                        intent.putExtra(
                            "ratio",
                            "${PreviewState.cropWidth}x${PreviewState.cropHeight}"
                        )
                        startActivity(intent)
                    }
                }
            }

            R.id.btn_done -> {
                // Taps before the image has loaded do nothing.
                if (isBtnEnable) doCrop()
            }

            R.id.btn_rotate -> {
                // Each tap rotates the image by another 90 degrees.
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
            }

            else -> {}
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity is finished before the superclass handles the up navigation.
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * pos is unused. The view's grid is updated with the same animation duration used in onCreate,
     * and PreviewState is mirrored so preview and crop use the same size.
     */
    override fun onItemClick(pos: Int, x: Int, y: Int) {
        binding.cropImageView.setGridSize(x, y, PreviewActivity.DURATION)
        PreviewState.cropWidth = x
        PreviewState.cropHeight = y
    }

    //stop ad
    override fun onDestroy() {
        super.onDestroy()
        if (mAdView != null) mAdView!!.destroy()
        // A dialog that is still showing is dismissed, so its window is not left attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes a visible dialog when the activity pauses without finishing; when it is
        // finishing, the dialog is left for onDestroy.
        if (!isFinishing && progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }
}
