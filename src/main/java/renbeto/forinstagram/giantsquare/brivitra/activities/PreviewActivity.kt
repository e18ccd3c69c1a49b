/*
 * Shows a bitmap that another screen left in PreviewState.preview at full screen width, split into
 * a grid. onCreate reads the bitmap from that shared holder and the "ratio" string extra from the
 * launching intent. It hands the bitmap to the preview view with mLoadCallback, then sets grid
 * counts from the extra and a height that keeps the bitmap's aspect ratio. onCreate expects the
 * holder to be filled before launch. onDestroy clears it only when the activity is finishing, so a
 * recreated activity still finds it.
 */
package renbeto.forinstagram.giantsquare.brivitra.activities

import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import callback.LoadCallback
import app.databinding.ActivityPreviewBinding
import renbeto.forinstagram.giantsquare.brivitra.R
import app.ui.PreviewState
import kotlin.math.roundToInt
import app.common.ImageUtils

class PreviewActivity : AppCompatActivity() {
    companion object {
        /**
         * Every setGridRatio call below passes this as its third argument, so all grid changes
         * share one value.
         */
        internal const val DURATION = 350
    }

    /**
     * Both of its callbacks have empty bodies, so a load success or error causes no visible
     * reaction here.
     */
    private val mLoadCallback: LoadCallback = PreviewLoadCallback()

    private lateinit var binding: ActivityPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, since that call already reads savedInstanceState.
        ImageUtils.setBundleClassLoader(this, savedInstanceState)
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // hide the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and later hide the status bar through the insets controller. The safe call
            // skips this when the window has no controller.
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            // Older versions fall back to the deprecated fullscreen window flag, and the
            // annotation silences the deprecation warning.
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // With no shared bitmap, the screen stays open with the inflated layout but no image, grid
        // or size set, and the toast is the only signal.
        if (PreviewState.preview == null) {
            Toast.makeText(this, "Oops! something went wrong...", Toast.LENGTH_LONG).show()
            return
        }

        // pick the intro image for the screen size
        if (ImageUtils.isLargeScreen(this)) {
            binding.header.setImageResource(R.drawable.grid_tab_intro)
        } else {
            binding.header.setImageResource(R.drawable.grid_intro)
        }

        // This is null when the launching intent carries no "ratio" extra. In that case no
        // setGridRatio call is made and the view keeps its own grid.
        val gridRatio = intent.getStringExtra("ratio")
        // The check above returned when preview was null, so here it holds a bitmap.
        val bitmap = PreviewState.preview!!

        binding.preview.setInitialFrameScale(0f)

        // scale factor from bitmap width to screen width
        val width: Float = resources.displayMetrics.widthPixels.toFloat()
        // Example: a 1080-pixel-wide bitmap on a 720-pixel-wide screen gives ratio 720 / 1080 ≈
        // 0.667, which scales the height below.
        val ratio: Float = width / bitmap.width.toFloat()

        val request = binding.preview.load(bitmap)
        // load can return null, and then the safe call skips loading and mLoadCallback is never
        // used.
        request?.loadBitmap(mLoadCallback)

        if (gridRatio != null) {
            // Matching uses contains, so the first branch whose text appears anywhere in the extra
            // wins, and order matters. For example, "3x10" also contains "3x1", and it gets 3, 10
            // only because its branch comes first. Both numbers are passed in the order they
            // appear in the text.
            when {
                gridRatio.contains("3x2") -> {
                    binding.preview.setGridRatio(
                        3, 2, DURATION
                    )
                }

                gridRatio.contains("3x3") -> {
                    binding.preview.setGridRatio(
                        3, 3, DURATION
                    )
                }

                gridRatio.contains("3x4") -> {
                    binding.preview.setGridRatio(
                        3, 4, DURATION
                    )
                }

                gridRatio.contains("3x5") -> {
                    binding.preview.setGridRatio(
                        3, 5, DURATION
                    )
                }

                gridRatio.contains("3x6") -> {
                    binding.preview.setGridRatio(
                        3, 6, DURATION
                    )
                }

                gridRatio.contains("3x7") -> {
                    binding.preview.setGridRatio(
                        3, 7, DURATION
                    )
                }

                gridRatio.contains("3x8") -> {
                    binding.preview.setGridRatio(
                        3, 8, DURATION
                    )
                }

                gridRatio.contains("3x9") -> {
                    binding.preview.setGridRatio(
                        3, 9, DURATION
                    )
                }

                gridRatio.contains("3x10") -> {
                    binding.preview.setGridRatio(
                        3, 10, DURATION
                    )
                }

                gridRatio.contains("2x1") -> {
                    binding.preview.setGridRatio(
                        2, 1, DURATION
                    )
                }

                gridRatio.contains("2x2") -> {
                    binding.preview.setGridRatio(
                        2, 2, DURATION
                    )
                }

                gridRatio.contains("2x3") -> {
                    binding.preview.setGridRatio(
                        2, 3, DURATION
                    )
                }

                gridRatio.contains("2x4") -> {
                    binding.preview.setGridRatio(
                        2, 4, DURATION
                    )
                }

                gridRatio.contains("2x5") -> {
                    binding.preview.setGridRatio(
                        2, 5, DURATION
                    )
                }

                gridRatio.contains("1x1") -> {
                    binding.preview.setGridRatio(
                        1, 1, DURATION
                    )
                }

                gridRatio.contains("1x2") -> {
                    binding.preview.setGridRatio(
                        1, 2, DURATION
                    )
                }

                gridRatio.contains("1x3") -> {
                    binding.preview.setGridRatio(
                        1, 3, DURATION
                    )
                }

                gridRatio.contains("1x4") -> {
                    binding.preview.setGridRatio(
                        1, 4, DURATION
                    )
                }

                gridRatio.contains("1x5") -> {
                    binding.preview.setGridRatio(
                        1, 5, DURATION
                    )
                }

                gridRatio.contains("3x1") -> {
                    binding.preview.setGridRatio(
                        3, 1, DURATION
                    )
                }

                gridRatio.contains("4x1") -> {
                    binding.preview.setGridRatio(
                        4, 1, DURATION
                    )
                }

                gridRatio.contains("5x1") -> {
                    binding.preview.setGridRatio(
                        5, 1, DURATION
                    )
                }

                gridRatio.contains("6x1") -> {
                    binding.preview.setGridRatio(
                        6, 1, DURATION
                    )
                }

                gridRatio.contains("7x1") -> {
                    binding.preview.setGridRatio(
                        7, 1, DURATION
                    )
                }

                gridRatio.contains("8x1") -> {
                    binding.preview.setGridRatio(
                        8, 1, DURATION
                    )
                }

                gridRatio.contains("9x1") -> {
                    binding.preview.setGridRatio(
                        9, 1, DURATION
                    )
                }

                gridRatio.contains("10x1") -> {
                    binding.preview.setGridRatio(
                        10, 1, DURATION
                    )
                }

                else -> {
                    // Any non-null extra that matches none of the patterns above falls back to 3
                    // and 1.
                    binding.preview.setGridRatio(
                        3, 1, DURATION
                    )
                }
            }
        }

        // Continuing the example, a 1080x2160 bitmap gets height 2160 × 0.667 = 1440 pixels, so
        // the view keeps the bitmap's aspect ratio at full screen width.
        val height = bitmap.height * ratio
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, height.roundToInt()
        )

        // These params replace the preview view's params from the layout file, with the width
        // filling the parent.
        binding.preview.layoutParams = layoutParams
    }

    override fun onDestroy() {
        // Releases the shared bitmap when the screen is left. A recreation, for example on
        // rotation, keeps it for the new screen.
        if (isFinishing) PreviewState.preview = null
        super.onDestroy()
    }

}
