/*
 * onCreate picks the tablet or phone layout, fills a grid from the URIs held in PreviewState, and
 * wires the three buttons and a banner. Tile taps go through onItemClicked into postedPositions,
 * which is handed to the adapter after each change. saveAll decodes and stores each tile on an IO
 * thread inside a scope bound to job, then reports the outcome on the main thread and may show an
 * interstitial. onDestroy destroys the banner and cancels job.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ads.AdManager
import app.brivitra.ui.PhotoGridAdapter
import app.common.ActivityHelper
import app.common.ImageUtils
import app.common.ProgressDialog
import app.databinding.ActivityGridResultBinding
import app.databinding.GridResultTabBinding
import app.ui.PreviewState
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import renbeto.forinstagram.giantsquare.brivitra.R

/**
 * The cut tiles of a grid or panorama with their posting numbers: save them all, open Instagram,
 * read how to post them.
 */
class GridResultActivity : AppCompatActivity(), PhotoGridAdapter.OnItemClickListener {

    /**
     * Kept so that onDestroy can destroy the banner AdManager created.
     */
    private var mAdView: AdView? = null
    private var adapter: PhotoGridAdapter? = null
    /**
     * Set from the intent in onCreate. It chooses the title, the column count and the type passed
     * when saving.
     */
    private var isGrid = true
    /**
     * The positions the user has tapped, each stored once. Nothing here removes one.
     */
    private val postedPositions = ArrayList<Int>()
    private var progressDialog: ProgressDialog? = null
    /**
     * A SupervisorJob, so one failing child does not cancel the scope. Cancelling it in onDestroy
     * cancels a save that is still running.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept before super.onCreate, which already reads savedInstanceState.
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        // A missing extra counts as a grid.
        isGrid = intent.getBooleanExtra("isGrid", true)

        // Both layouts hold the same views under their own names.
        val toolbar: Toolbar
        val gridView: GridView
        val saveButton: View
        val instagramButton: View
        val instructionsButton: View
        val adView: RelativeLayout
        // Large screens get the tab layout; both branches fill the same six locals used below.
        if (ImageUtils.isLargeScreen(this)) {
            val binding = GridResultTabBinding.inflate(layoutInflater)
            setContentView(binding.root)
            toolbar = binding.toolbarBinding.toolbar
            gridView = binding.gridView
            saveButton = binding.saveGridButton
            instagramButton = binding.openInstagramButton
            instructionsButton = binding.instructionsButton
            adView = binding.adViewContainer
        } else {
            val binding = ActivityGridResultBinding.inflate(layoutInflater)
            setContentView(binding.root)
            toolbar = binding.toolbar.toolbar
            gridView = binding.gridView
            saveButton = binding.buttonGridSave
            instagramButton = binding.openInstaLayout
            instructionsButton = binding.instructionsBtn
            adView = binding.adView
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(if (isGrid) R.string.grids_for_instagam else R.string.title_panorama_result)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ActivityHelper.logScreen(this, "GridResult")

        // A missing selection gives an empty grid instead of a null list.
        val uris = PreviewState.selectedUris ?: ArrayList()
        // A grid uses PreviewState.cropWidth columns, so cropWidth 3 with 9 tiles gives 3 rows of
        // 3. A panorama puts all tiles in one row. coerceAtLeast(1) keeps the column count
        // positive when cropWidth is 0 or the list is empty.
        gridView.numColumns = if (isGrid) PreviewState.cropWidth.coerceAtLeast(1) else uris.size.coerceAtLeast(1)
        adapter = PhotoGridAdapter(this, uris, this)
        // An empty selection shows every posting number, none marked as posted yet.
        adapter?.setSelectedPositions(postedPositions)
        gridView.adapter = adapter

        // The click handler captures this same uris list, so saving covers exactly the tiles
        // shown.
        saveButton.setOnClickListener { saveAll(uris) }
        instagramButton.setOnClickListener { openInstagram() }
        instructionsButton.setOnClickListener {
            startActivity(Intent(this, InstructionGridActivity::class.java).putExtra("isGrid", isGrid))
        }

        // When ad-free, AdManager hides the container but still returns a banner, which onDestroy
        // destroys either way.
        mAdView = AdManager.showBanner(this, adView)
    }

    /**
     * A tapped tile is marked as posted.
     */
    override fun onItemClicked(position: Int) {
        // The contains check keeps duplicates out, so tapping a tile again changes nothing.
        if (!postedPositions.contains(position)) postedPositions.add(position)
        adapter?.setSelectedPositions(postedPositions)
    }

    /**
     * Saves every tile to the gallery in the chosen format, each named by its posting number.
     */
    private fun saveAll(uris: ArrayList<Uri>) {
        // A new dialog on each call, with no message of its own.
        progressDialog = ProgressDialog(this, null)
        progressDialog?.show()
        coroutineScope.launch {
            // withContext returns the number of tiles saved, and execution resumes on the main
            // thread.
            val saved = withContext(Dispatchers.IO) {
                val format = ImageUtils.getCompressFormat(this@GridResultActivity)!!
                val type = if (isGrid) ImageUtils.getGridType() else ImageUtils.getPanoramaType()
                // One timestamp is shared by every tile of this save.
                val time = System.currentTimeMillis()
                // count tallies only the tiles that opened, decoded, and for which
                // saveBitmapToMediaStore returned true. A tile that fails any of these steps
                // counts as not saved, and the loop goes on to the next one.
                uris.withIndex().count { (index, uri) ->
                    val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    bitmap?.let {
                        // Tiles are numbered from the end: with 9 tiles, index 0 gets 9 and index
                        // 8 gets 1.
                        ImageUtils.saveBitmapToMediaStore(this@GridResultActivity, format, it, uris.size - index, type, time)
                    } == true
                }
            }
            // Skipped once the activity is finishing.
            if (!isFinishing) progressDialog?.dismiss()
            // Success requires every tile to have been saved and at least one tile to exist. 9 of
            // 9 gives the saved message, while 8 of 9 or 0 of 0 gives the failure message.
            val message = if (saved == uris.size && saved > 0) R.string.saved_photos_in_gallery else R.string.not_saved_photos_in_gallery
            Toast.makeText(this@GridResultActivity, getString(message), Toast.LENGTH_LONG).show()
            // With a null intent this only shows an interstitial if one is ready, and starts
            // nothing after it.
            AdManager.displayAfterSaveBaseActivityAd(this@GridResultActivity, null)
        }
    }

    private fun openInstagram() {
        // Falls back to the website in a browser when the app has no launch intent, for example
        // when it is not installed.
        val intent = packageManager.getLaunchIntentForPackage("com.instagram.android")
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/"))
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.grid_menu, menu)
        // Hides the editing actions of the shared grid_menu, leaving btn_home visible.
        menu?.findItem(R.id.btn_reset)?.isVisible = false
        menu?.findItem(R.id.btn_preview)?.isVisible = false
        menu?.findItem(R.id.btn_rotate)?.isVisible = false
        menu?.findItem(R.id.btn_done)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btn_home -> {
                startActivity(Intent(this, MainActivity::class.java))
                // finishAffinity also finishes the activities below this one in the task, so back
                // from MainActivity does not return here.
                finishAffinity()
            }
            android.R.id.home -> finish()
        }
        // Every item counts as handled, including ones not matched above.
        return true
    }

    override fun onDestroy() {
        mAdView?.destroy()
        job.cancel()
        super.onDestroy()
    }
}
