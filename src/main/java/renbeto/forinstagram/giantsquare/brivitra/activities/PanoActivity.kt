/*
 * Loads the image from the launching intent's data URI into a crop view and lets the user split it
 * into 1 to 10 columns of one row, starting at 3 x 1. Each choice updates both the view's grid and
 * PreviewState.cropWidth/cropHeight, so the two stay in step. The done menu item works only after
 * the load callback has set isBtnEnable. Pressing it shows a progress dialog and starts a crop,
 * and a successful crop stores the resulting URIs in PreviewState.selectedUris and opens
 * GridResultActivity with "isGrid" false through AdManager. A banner ad with a randomly chosen
 * unit id is shown unless the preferences report ad-free.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import app.brivitra.ui.ButtonAdapter
import ads.AdManager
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.common.ActivityHelper
import app.common.AppPreferences
import app.common.ImageUtils
import app.common.ProgressDialog
import callback.CropCallback
import callback.LoadCallback
import app.databinding.ActivityPanoBinding
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.simplecropview.CropImageView
import app.model.ButtonConfig
import app.ui.PreviewState
import java.util.Random

class PanoActivity : AppCompatActivity(), ButtonAdapter.OnItemClickListener {

    private lateinit var binding: ActivityPanoBinding
    /**
     * Only the load callback's onSuccess sets this to true, so done does nothing while the image
     * is loading or after a failed load.
     */
    var isBtnEnable = false
    private var mSourceUri: Uri? = null
    private var mAdView: AdView? = null
    /**
     * Each read builds ten entries in which label "n" carries width n and height 1, so every
     * choice keeps the split to a single row.
     */
    private val buttonText: ArrayList<ButtonConfig>
        get() {
            val buttonConfigs = ArrayList<ButtonConfig>()

            buttonConfigs.add(ButtonConfig("1", 1, 1))
            buttonConfigs.add(ButtonConfig("2", 2, 1))
            buttonConfigs.add(ButtonConfig("3", 3, 1))
            buttonConfigs.add(ButtonConfig("4", 4, 1))
            buttonConfigs.add(ButtonConfig("5", 5, 1))
            buttonConfigs.add(ButtonConfig("6", 6, 1))
            buttonConfigs.add(ButtonConfig("7", 7, 1))
            buttonConfigs.add(ButtonConfig("8", 8, 1))
            buttonConfigs.add(ButtonConfig("9", 9, 1))
            buttonConfigs.add(ButtonConfig("10", 10, 1))

            return buttonConfigs
        }

    private var progressDialog: ProgressDialog? = null
    private var adapter: ButtonAdapter? = null
    private fun initToolbar(title: String?) {
        setSupportActionBar(binding.toolbar.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setTitle(title)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) { super.applyOverrideConfiguration(overrideConfiguration) }

    override fun onConfigurationChanged(newConfig: Configuration) {
        recreate()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        binding = ActivityPanoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val title = getString(R.string.title_panorama_result)
        initToolbar(title)
        ActivityHelper.logScreen(this, "Panorama")
        // It is reset before the load starts, so done stays off until this load reports success.
        isBtnEnable = false

        mSourceUri = intent.data

        val imageRequestBuilder = binding.panoImageView.load(mSourceUri)
        // When load returns null no request starts and no callback fires, so done stays disabled.
        if (imageRequestBuilder != null) {
            imageRequestBuilder.loadUri(mLoadCallback)
        }


        // Start with a 3 x 1 split
        binding.panoImageView.setGridSize(3, 1, PreviewActivity.DURATION)
        // These must match the grid set on the view just above, the same pairing that onItemClick
        // keeps.
        PreviewState.cropWidth = 3
        PreviewState.cropHeight = 1


        adapter = ButtonAdapter(this, buttonText, this, false)
        binding.panoList.adapter = adapter
        mAdView = AdView(this)
        val preferences = AppPreferences.getInstance(applicationContext)
        // The !! throws if getInstance returns null; it is not guarded.
        if (!preferences!!.isAdFree()) {
            binding.adView.visibility = View.VISIBLE
            binding.adView.addView(mAdView)
            val adRequest = AdRequest.Builder()
            val bannerAdUnits = resources.getStringArray(R.array.banner_ads_units)
            // nextInt(size) gives an index from 0 to size-1, for example 0, 1 or 2 for three
            // units, so each creation may use a different unit; an empty array would make nextInt
            // throw.
            mAdView?.setAdUnitId(bannerAdUnits[Random().nextInt(bannerAdUnits.size)])
            mAdView?.setAdSize(AdSize.BANNER)
            mAdView?.loadAd(adRequest.build())
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.grid_menu, menu)
        val rotateItem = menu?.findItem(R.id.btn_rotate)
        val doneItem = menu?.findItem(R.id.btn_done)
        val preview = menu?.findItem(R.id.btn_preview)
        val btnHome = menu?.findItem(R.id.btn_home)
        val resetItem = menu?.findItem(R.id.btn_reset)
        // Of the five items only rotate and done are shown on this screen.
        resetItem?.isVisible = false
        rotateItem?.isVisible = true
        preview?.isVisible = false
        doneItem?.isVisible = true
        btnHome?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mAdView != null) {
            mAdView!!.destroy()
        }
        // A dialog still showing is dismissed, so its window goes with the activity.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing()) {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * A choice such as spanX 4, spanY 1 animates the view to four columns and records 4 x 1 in
     * PreviewState for later screens.
     */
    override fun onItemClick(position: Int, spanX: Int, spanY: Int) {
        binding.panoImageView.setGridSize(spanX, spanY, PreviewActivity.DURATION)
        PreviewState.cropWidth = spanX
        PreviewState.cropHeight = spanY
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // The result of the super call is ignored, and every item, handled or not, reports true.
        when (item.getItemId()) {
            android.R.id.home -> onBackPressed()
            R.id.btn_rotate -> binding.panoImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
            R.id.btn_done -> if (isBtnEnable) {
                doCrop()
            }

            else -> {}
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // The check on isFinishing leaves the dismissal to onDestroy when the activity is closing.
        if (!isFinishing() && progressDialog != null) {
            if (progressDialog!!.isShowing()) {
                progressDialog?.dismiss()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Both callbacks switch to the UI thread before touching the flag or showing a toast.
     */
    private val mLoadCallback: LoadCallback = object : LoadCallback {

        override fun onError(error: Throwable) {
            runOnUiThread {
                Toast.makeText(
                    this@PanoActivity,
                    getString(R.string.failed_to_load_photo),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        override fun onSuccess() {
            runOnUiThread { isBtnEnable = true }
        }
    }

    private fun doCrop() {
        // A new dialog replaces the field on every press, and only the crop callbacks dismiss it.
        progressDialog = ProgressDialog(this, null)
        progressDialog!!.show()
        if (!isFinishing()) {
            // A null builder means no crop runs, so neither crop callback fires.
            val cropRequestBuilder = binding.panoImageView.crop(mSourceUri)
            cropRequestBuilder?.startCrop(mCropCallback)
        }
    }

    private val mCropCallback: CropCallback = object : CropCallback {

        // On failure the dialog is closed and a toast is shown, and the user stays on this screen
        // to retry.
        override fun onError(error: Throwable) {
            runOnUiThread {
                if (!isFinishing() && progressDialog != null) {
                    progressDialog?.dismiss()
                }
                Toast.makeText(
                    this@PanoActivity,
                    getString(R.string.failed_to_create_grid_photo),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        override fun onSuccess(uris: ArrayList<Uri>) {
            runOnUiThread {
                // The list is stored before any check, so PreviewState holds this result even if
                // it turns out to be null.
                PreviewState.selectedUris = uris
                if (!isFinishing() && progressDialog != null) {
                    progressDialog?.dismiss()
                }
                if (PreviewState.selectedUris == null) {
                    Toast.makeText(
                        this@PanoActivity,
                        getString(R.string.failed_to_create_grid_photo),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Only the first URI is checked: if it is null nothing happens, otherwise the
                    // result screen opens.
                    if (PreviewState.selectedUris!![0] != null) {
                        val intent = Intent(this@PanoActivity, GridResultActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // false tells the result screen that these pieces come from the panorama
                        // flow.
                        intent.putExtra("isGrid", false)
                        // The launch is handed to AdManager.startWithAd instead of a direct
                        // startActivity call.
                        AdManager.startWithAd(this@PanoActivity, intent)
                    }
                }
            }
        }
    }
}
