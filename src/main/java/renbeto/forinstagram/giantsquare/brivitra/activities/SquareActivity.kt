/*
 * onCreate loads the picture from the intent's data, finishes with a toast if that fails, and
 * otherwise hands it to a SquareBitmapHelper whose results come back through bitmapListener. Five
 * ToolsFragment pages (ratios, backgrounds, blur, filters, transforms) report taps to
 * onToolInteraction and the blur bar to onProgressChanged. Those callbacks turn each input into a
 * helper call or a ratio change on the container. The bottom navigation selects pages by menu
 * position. done renders the container to a bitmap, saves it and starts SquareResultActivity
 * through AdManager, while back and up both go through a confirmation dialog.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import ads.AdManager
import app.common.ActivityHelper
import app.common.ImageUtils
import app.common.createRepeatingPaint
import app.common.drawableToBitmap
import app.databinding.ActivitySquareBinding
import app.databinding.SquareTabBinding
import app.ui.ConfirmDialog
import app.ui.DialogListener
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import listeners.SeekBarInteractionListener
import listeners.SquareBitmapListener
import listeners.ToolInteractionListener
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.model.AspectRatioItem
import renbeto.forinstagram.giantsquare.brivitra.fragments.ToolsFragment
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.AspectRatioLayout
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.CustomViewPager
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.SquareBitmapHelper
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.ToolItem

/**
 * Fits a picture into a square: background (blur, colour, gradient, pattern), aspect ratio,
 * filter, rotation and flips. Done saves the result and opens the square result.
 */
class SquareActivity : AppCompatActivity(), ToolInteractionListener, SeekBarInteractionListener {

    /**
     * Assigned only after the picture has loaded; on failure onCreate returns before this point.
     */
    private lateinit var helper: SquareBitmapHelper
    private lateinit var background: ImageView
    private lateinit var foreground: ImageView
    private lateinit var container: AspectRatioLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Kept so that onDestroy can destroy the banner.
     */
    private var mAdView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept before super.onCreate, which already reads savedInstanceState.
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        // Both layouts hold the same views.
        val toolbar: Toolbar
        val pager: CustomViewPager
        val navigation: BottomNavigationView
        val adView: RelativeLayout
        // Large screens get the tab layout; both branches fill the same fields and locals.
        if (ImageUtils.isLargeScreen(this)) {
            val binding = SquareTabBinding.inflate(layoutInflater)
            setContentView(binding.root)
            toolbar = binding.toolbar.toolbar
            background = binding.squareImageViewBackground
            foreground = binding.squareImageViewForeground
            container = binding.squareImageViewContainer
            progressBar = binding.progressBar
            pager = binding.toolsViewPager
            navigation = binding.bottomNavigationView
            adView = binding.adView
        } else {
            val binding = ActivitySquareBinding.inflate(layoutInflater)
            setContentView(binding.root)
            toolbar = binding.toolbar.toolbar
            background = binding.squareImageViewBackground
            foreground = binding.squareImageViewForeground
            container = binding.squareImageViewContainer
            progressBar = binding.progressBar
            pager = binding.toolsViewPager
            navigation = binding.bottomNavigationView
            adView = binding.adView
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.title_square)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ActivityHelper.logScreen(this, "Square")

        // A missing data Uri and a failed load both give null here; MAX_SIZE is passed straight to
        // the loader.
        val bitmap = intent.data?.let { ImageUtils.loadBitmapFromUri(this, it, MAX_SIZE) }
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.failed_to_load_photo), Toast.LENGTH_LONG).show()
            // finish does not stop onCreate, so the return below is needed to skip the setup that
            // uses helper.
            finish()
            return
        }
        helper = SquareBitmapHelper.create(this, windowManager, bitmap)
        // Set before setInitialImage, so the first result already reaches the views.
        helper.listener = bitmapListener

        // The order matters: the navigation handler maps menu item i to page i, so this list must
        // follow the menu order.
        val pages = listOf(
            ToolsFragment.newAspectRatioToolInstance(aspectRatios()),
            ToolsFragment.newToolsInstance(backgroundTools()),
            ToolsFragment.newSeekBarToolInstance(ToolItem(getString(R.string.blur), R.drawable.ic_n_none)),
            ToolsFragment.newToolsInstance(filterTools()),
            ToolsFragment.newToolsInstance(transformTools())
        )
        // Every page gets both callbacks, whatever kind of tool it shows.
        pages.forEach {
            it.setOnInteractionListener(this)
            it.setOnSeekBarInteractionListener(this)
        }
        // All pages stay alive, so switching tabs does not destroy their views.
        pager.offscreenPageLimit = pages.size
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. getItem
        // returns the fragments built above, which are the instances the listeners were set on.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
        }
        // Finds the tapped item's index in the menu, so the third item selects page 2. first
        // throws if no menu item matches.
        navigation.setOnNavigationItemSelectedListener { item ->
            pager.currentItem = (0 until navigation.menu.size()).first { navigation.menu.getItem(it) == item }
            // Returning true shows the tapped item as selected.
            true
        }

        // Runs last, once the listener and pages are in place.
        helper.setInitialImage()

        mAdView = AdManager.showBanner(this, adView)
    }

    /**
     * Each item carries its width and height ratio, for example 4f and 5f for 4:5. 16:9 uses the
     * wider item dimension, and only 1:1 passes the extra trailing true.
     */
    private fun aspectRatios() = arrayListOf(
        AspectRatioItem(R.string.ratio_1_1, 0, R.dimen.ratio_item_height, R.dimen.ratio_item_width, 1f, 1f, true),
        AspectRatioItem(R.string.ratio_4_5, 0, R.dimen.ratio_item_height, R.dimen.ratio_item_width, 4f, 5f),
        AspectRatioItem(R.string.ratio_16_9, 0, R.dimen.ratio_item_height, R.dimen.ratio_item_width_wide, 16f, 9f),
        AspectRatioItem(R.string.ratio_9_16, 0, R.dimen.ratio_item_height, R.dimen.ratio_item_width, 9f, 16f)
    )

    /**
     * Solid colours carry their colour as name, drawn as a one-colour gradient; then gradients and a
     * pattern.
     */
    private fun backgroundTools(): ArrayList<ToolItem> {
        val codes = ToolItem.GradientParser.ToolCodeAnnotation
        val tools = ArrayList<ToolItem>()
        // Each entry goes through Color.parseColor, which throws on a malformed string. The string
        // itself becomes the item's name, and onToolInteraction parses that name again.
        resources.getStringArray(R.array.square_colors).forEach {
            val color = Color.parseColor(it)
            // A gradient from a colour to itself gives a flat colour at TOOL_SIZE. The tag set
            // with setIsTypeSelected is the string onToolInteraction switches on, so the two
            // spellings must match.
            tools.add(ToolItem(it, 0, codes.gradient, ToolItem.Gradient(color, color, TOOL_SIZE)).apply { setIsTypeSelected("Background") })
        }
        // Parsed gradients share one name and differ only in their gradient.
        ToolItem.GradientParser.parseGradients(resources.getStringArray(R.array.square_gradients), TOOL_SIZE).forEach {
            tools.add(ToolItem(getString(R.string.gradient), 0, codes.gradient, it).apply { setIsTypeSelected("Gradient") })
        }
        // The pattern keeps its drawable as its icon id, and onToolInteraction tiles that same
        // drawable as the background.
        tools.add(ToolItem(getString(R.string.pattern), R.drawable.pattern_dots, codes.pattern).apply { setIsTypeSelected("Pattern") })
        return tools
    }

    private fun filterTools(): ArrayList<ToolItem> {
        val code = ToolItem.GradientParser.ToolCodeAnnotation.filter
        // Each filter item carries a raw resource next to its icon; the tap handler asks the item
        // for its filter.
        return arrayListOf(
            ToolItem(getString(R.string.filter_warm), R.drawable.ic_filter_warm, code, R.raw.filter_warm).apply { setIsTypeSelected("Filter") },
            ToolItem(getString(R.string.filter_cool), R.drawable.ic_filter_cool, code, R.raw.filter_cool).apply { setIsTypeSelected("Filter") }
        )
    }

    /**
     * These items get no type tag, so onToolInteraction falls through to their tool code.
     */
    private fun transformTools(): ArrayList<ToolItem> {
        val codes = ToolItem.GradientParser.ToolCodeAnnotation
        return arrayListOf(
            ToolItem(getString(R.string.rotate_left), R.drawable.ic_rotate_left, codes.rotateLeft),
            ToolItem(getString(R.string.rotate_right), R.drawable.ic_rotate_right, codes.rotateRight),
            ToolItem(getString(R.string.flip_horizontal), R.drawable.ic_flip_horizontal, codes.flipHorizontal),
            ToolItem(getString(R.string.flip_vertical), R.drawable.ic_flip_vertical, codes.flipVertical)
        )
    }

    override fun onToolInteraction(view: View, position: Int, toolItem: ToolItem?, aspectRatioItem: AspectRatioItem?) {
        if (aspectRatioItem != null) {
            // A ratio tap only resizes the container to that ratio against its parent's current
            // height. The background and picture stay as they are.
            container.setRatio(aspectRatioItem.widthRatio, aspectRatioItem.heightRatio, (container.parent as View).height)
            return
        }
        // A call with neither item does nothing.
        val item = toolItem ?: return
        val codes = ToolItem.GradientParser.ToolCodeAnnotation
        // Dispatches on the tag from the builders above. Background parses the name as a colour
        // again. Gradient passes the rotated gradient paint, or null when the item has no
        // gradient. Pattern draws the icon into a bitmap and tiles it. Filter applies only when
        // the item yields a filter. Any other tag falls through to the transform codes.
        when (item.isTypeSelected()) {
            "Background" -> helper.setColorBackground(Color.parseColor(item.getName()))
            "Gradient" -> helper.usePatternPaint(item.getGradient()?.getRotatedGradientPaint())
            "Pattern" -> helper.usePatternPaint(
                ContextCompat.getDrawable(this, item.getIconId())?.drawableToBitmap()?.createRepeatingPaint()
            )
            "Filter" -> item.getFilter(this)?.let { helper.setFilter(it) }
            else -> when (item.getToolItemCode()) {
                // A code matching none of these four is ignored.
                codes.rotateLeft -> helper.rotateLeft()
                codes.rotateRight -> helper.rotateRight()
                codes.flipHorizontal -> helper.toggleFlipHorizontal()
                codes.flipVertical -> helper.toggleFlipVertical()
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, toolItem: ToolItem?) {
        // The progress goes straight to the blur strength, whichever page sent it; seekBar and
        // toolItem are not read.
        helper.setBlurBackground(progress)
    }

    /**
     * The helper answers off the main thread: the background and foreground views follow it.
     */
    private val bitmapListener = object : SquareBitmapListener {
        override fun onStart() {
            // Each callback moves to the main thread before touching views.
            runOnUiThread { progressBar.visibility = View.VISIBLE }
        }

        override fun onResult(
            imgBitmap: Bitmap?, bmpBitmap: Bitmap?, isColorBackground: Boolean, isBlurBackground: Boolean,
            isForeground: Boolean, isPatternBackground: Boolean, isTransformed: Boolean, isFiltered: Boolean,
            isAnimate: Boolean
        ) {
            runOnUiThread {
                // A null bitmap leaves that view's current picture in place. The spinner is hidden
                // in either case, and the flags are not read.
                imgBitmap?.let { background.setImageBitmap(it) }
                bmpBitmap?.let { foreground.setImageBitmap(it) }
                progressBar.visibility = View.GONE
            }
        }

        override fun onReset() {
            runOnUiThread { progressBar.visibility = View.GONE }
        }
    }

    /**
     * Draws the picture as shown, in the chosen ratio, saves it and opens the square result.
     */
    private fun done() {
        // Sized to the container's laid-out size, at least 1x1 so that an unmeasured container
        // does not make createBitmap throw. At 1080 by 1350 this needs 1080*1350*4 = 5,832,000
        // bytes.
        val result = Bitmap.createBitmap(container.width.coerceAtLeast(1), container.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Drawing the container captures whatever it and its children currently show, in the
        // chosen ratio.
        container.draw(Canvas(result))
        // If saving fails, done returns with no message.
        val uri = ImageUtils.saveBitmapToFile(this, result, "square_${System.currentTimeMillis()}.jpg") ?: return
        val intent = Intent(this, SquareResultActivity::class.java)
        intent.data = uri
        // Lets SquareResultActivity read the saved file through the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // If an interstitial is ready, it shows first and the result opens when it closes;
        // otherwise the result opens at once.
        AdManager.startWithAd(this, intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.grid_menu, menu)
        menu?.findItem(R.id.btn_reset)?.isVisible = false
        menu?.findItem(R.id.btn_preview)?.isVisible = false
        menu?.findItem(R.id.btn_rotate)?.isVisible = false
        // Of the items hidden or kept here, only Done stays visible.
        menu?.findItem(R.id.btn_home)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btn_done -> done()
            // Up goes through the same confirmation as back.
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * Leaving drops the edits, so it asks first.
     */
    override fun onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only when the user confirms.
        ConfirmDialog(this).setListener(object : DialogListener {
            override fun onPositiveClick() {
                finish()
            }

            // Cancel leaves the screen and its edits as they were.
            override fun onNegativeClick() {}
        }).show()
    }

    override fun onDestroy() {
        mAdView?.destroy()
        super.onDestroy()
    }

    companion object {
        private const val MAX_SIZE = 1500
        /**
         * Passed to every gradient item, solid colours and parsed gradients alike.
         */
        private const val TOOL_SIZE = 100
    }
}
