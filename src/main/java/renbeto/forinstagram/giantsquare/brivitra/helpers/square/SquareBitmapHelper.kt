/*
 * Builds a square version of an image for display: a background layer (pattern paint, solid color
 * or blurred copy) plus the image centred on a transparent square. Separately, it renders
 * rotation, flips and a curve filter onto that centred image. Public setters record state and
 * queue a render through launchInOrder. Background renders run createSquareBitmapTask, which calls
 * createSquaredBitmap or createPatternBitmap on the IO dispatcher, while transforms run
 * transformImage and then createBitmapTask. Both paths share state: a successful color or blur
 * render replaces squareBitmap, the base later transforms start from, and a failed transform
 * replays the background kept in lastState.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.media.ThumbnailUtils
import android.view.WindowManager
import androidx.annotation.Keep
import com.google.firebase.crashlytics.FirebaseCrashlytics
import filters.CurveFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import listeners.SquareBitmapListener
import app.common.ImageUtils

// Square modes: 0 = pattern background, 1 = color background, 2 = blur background
class SquareBitmapHelper {

    /**
     * Flip and rotation state is absolute. Every transform render applies all of it afresh to
     * squareBitmap, so toggling a flip twice gives back the unflipped image.
     */
    private var flipVertical = false
    private var flipHorizontal = false
    /**
     * Degrees, kept a multiple of 90 by rotateLeft and rotateRight. Starting from 0 it ranges from
     * -90 to 360; -90 draws like 270 and 360 like 0.
     */
    private var rotation = 0

    /**
     * Stored by setFilter and applied through GPUImage on each transform render while context is
     * non-null.
     */
    private var filter: CurveFilter? = null
    /**
     * Read as the preferred input of every background render, ahead of sourceBitmap; the transform
     * callback sets it back to null.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * Latest transformed image from the transform callback; background renders pick it ahead of
     * squareBitmap for their oldBitmap argument.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Last background chosen, replayed by applyLastState when a transform fails.
     */
    private var lastState = BackgroundLastState()

    /**
     * Side length in pixels of the last square built by createSquaredBitmap or
     * createPatternBitmap.
     */
    var size: Int = 0
    /**
     * Set by create(). When null, the filter step is skipped and only rotation and flips are
     * rendered.
     */
    var gpuImage: GPUImage? = null

    var context: Context? = null
    var windowManager: WindowManager? = null

    /**
     * Base image for transforms. Set to a copy of the input by create and setImage, then replaced
     * by the centred-image square after each successful color or blur render.
     */
    var squareBitmap: Bitmap? = null
    /**
     * Untransformed input that background renders build their square from while backgroundBitmap
     * is null.
     */
    var sourceBitmap: Bitmap? = null

    var listener: SquareBitmapListener? = null

    /**
     * Set by setFilter and not cleared in this class. While it is true and isAnimate is false,
     * background renders only call onStart.
     */
    var hasFilter = false

    /**
     * When false, background renders pass null to onResult in place of the centred-image square.
     */
    var isAnimate: Boolean = true

    // Renders take turns, in the order they are asked for, so the last one asked for wins.
    private val mutex = Mutex()

    /**
     * UNDISPATCHED runs the block on the calling thread up to its first suspension, so the mutex
     * queue is joined in call order. The launch returns at once; callers never wait for the
     * render.
     */
    private fun launchInOrder(block: suspend () -> Unit) =
        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) { mutex.withLock { block() } }

    @Keep
    data class BackgroundLastState(
        var squareMode: Int = 4,
        var blurIntensity: Int = 0,
        var bgPaint: Paint? = null,
        var bgColor: Int = 0
    )

    /**
     * Intensity is clamped to 1..25 in createSquaredBitmap, so 0 blurs with radius 1 and 40 with
     * radius 25.
     */
    fun setBlurBackground(blurIntensity: Int) {
        /**
         * Each call launches its own coroutine, which waits for the renders asked for before it.
         */
        launchInOrder {
            lastState.blurIntensity = blurIntensity
            lastState.squareMode = 2
            createSquareBitmapTask(
                2,
                backgroundBitmap ?: sourceBitmap,
                resultBitmap ?: squareBitmap,
                blurIntensity, null, 0, null, null,
                false, false, true, false, false, false, false
            )
        }
    }

    fun setColorBackground(color: Int) {
        launchInOrder {
            lastState.bgColor = color
            lastState.squareMode = 1
            createSquareBitmapTask(
                1,
                backgroundBitmap ?: sourceBitmap,
                resultBitmap ?: squareBitmap,
                0, null, color, null, null,
                false, true, false, false, false, false, false
            )
        }
    }

    /**
     * A null paint leaves isImageSquared false, so the listener gets onReset instead of a result.
     */
    fun setPatternBackground(bgPaint: Paint?) {
        launchInOrder {
            lastState.bgPaint = bgPaint
            lastState.squareMode = 0
            createSquareBitmapTask(
                0,
                backgroundBitmap ?: sourceBitmap,
                resultBitmap ?: squareBitmap, 0, bgPaint, 0, null, null,
                false, false, false, false, true, false, false
            )
        }
    }

    /**
     * Builds the background for one mode and reports it while holding the launchInOrder mutex.
     * onResult gets the background layer first and the centred-image square second; the second is
     * null in pattern mode, where no such square is built.
     */
    private suspend fun createSquareBitmapTask(
        squareMode: Int,
        bitmap: Bitmap?,
        oldBitmap: Bitmap?,
        blurIntensity: Int,
        bgPaint: Paint?,
        bgColor: Int,
        result: Bitmap?,
        backgroundBitmap: Bitmap?,
        isSquared: Boolean?,
        isColorBackground: Boolean,
        isBlurBackground: Boolean,
        isForeground: Boolean,
        isPatternBackground: Boolean,
        isTransformed: Boolean,
        isFiltered: Boolean
    ) {
        // Every caller passes false, so a mode counts as squared only once its render succeeds.
        var isImageSquared = isSquared!!
        // The launch starts on the caller's thread and goes on in the background, so listener
        // callbacks here can come from either.
        listener?.onStart()
        // Both slots start from result and backgroundBitmap, which every caller passes as null;
        // pattern mode fills only slot 0.
        var allBitmaps: Array<Bitmap?>? = arrayOf(result, backgroundBitmap)

        // With a filter set and isAnimate false, the whole render is skipped, so neither onResult
        // nor onReset follows onStart.
        if (isAnimate || !hasFilter) {
            when (squareMode) {
                0 -> {
                    if (bgPaint != null && bitmap != null) {
                        allBitmaps?.set(0, createPatternBitmap(bgPaint, bitmap))
                        isImageSquared = true
                    }
                }
                1 -> {
                    if (bitmap != null) {
                        try {
                            allBitmaps = createSquaredBitmap(
                                bitmap, bgColor, 0, squareMode
                            )
                            isImageSquared = true
                        } catch (e: Exception) {
                            // Catches a null blur result hitting the !! in createSquaredBitmap,
                            // and the NullPointerException from a failed portrait render; both end
                            // in onReset.
                            e.run { FirebaseCrashlytics.getInstance().recordException(e) }
                            isImageSquared = false
                        }
                    }
                }
                2 -> {
                    if (bitmap != null) {
                        try {
                            allBitmaps = createSquaredBitmap(
                                bitmap, 999, blurIntensity, squareMode
                            )
                            isImageSquared = true
                        } catch (e: Exception) {
                            e.run { FirebaseCrashlytics.getInstance().recordException(e) }
                            e.printStackTrace()
                            isImageSquared = false
                        }
                    }
                }
            }
            // A squareMode outside 0 to 2 also leaves the flag false and ends in onReset.
            if (isImageSquared) {
                listener?.onResult(
                    allBitmaps?.get(0),
                    if (isAnimate) allBitmaps?.get(1) else null,
                    isColorBackground,
                    isBlurBackground,
                    isForeground,
                    isPatternBackground,
                    isTransformed,
                    isFiltered,
                    isAnimate
                )
            } else listener?.onReset()
        }
    }

    /**
     * Returns the background layer and the centred image, in that order. Both are square ARGB_8888
     * bitmaps whose side is the longer edge of the possibly scaled image. Also stores the centred
     * image in squareBitmap and its side in size, so the next transform starts from it.
     */
    private suspend fun createSquaredBitmap(
        bitmap: Bitmap,
        bgColor: Int,
        blurIntensity: Int,
        squareMode: Int
    ) = withContext(Dispatchers.IO) {
        // Later steps read this mutable copy rather than the bitmap passed in.
        var bitmap1 = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // Radius clamp: 0 becomes 1, 40 becomes 25, 10 stays 10.
        val blurConstant = blurIntensity.coerceIn(1, 25)
        var allBitmaps: Array<Bitmap?>? = null
        val canvas1: Canvas
        val canvas2: Canvas
        // Square mode 0 leaves the background transparent, 1 fills with bgColor, 2 draws a
        // blurred copy.
        when {
            // Width > Height
            bitmap1.width > bitmap1.height -> {

                // Only the long side is checked; wider images go to ImageUtils to be scaled to
                // width 1500.
                if (bitmap1.width > 1500) {
                    bitmap1 = ImageUtils.scaleBitmapToWidth(bitmap1, 1500)
                }

                var squareSize = bitmap1.width
                size = squareSize

                var modifyBmp: Bitmap =
                    Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)
                var oldBmp: Bitmap =
                    Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)

                canvas1 = Canvas(modifyBmp)
                canvas2 = Canvas(oldBmp)

                // dx is 0 here because the square matches the width. For a 1200x800 image, dy =
                // (1200 - 800) / 2 = 200, which centres it vertically.
                val dx = (squareSize - bitmap1.width) / 2
                val dy = (squareSize - bitmap1.height) / 2

                canvas2.drawBitmap(bitmap1, dx.toFloat(), dy.toFloat(), null)

                when (squareMode) {
                    0 -> {
                    }
                    1 -> {
                        canvas1.drawColor(bgColor)
                    }
                    2 -> {
                        // extractThumbnail scales the blurred image to cover the square and crops
                        // the overflow around the centre. The !! throws if blur returns null, and
                        // createSquareBitmapTask catches that.
                        canvas1.drawBitmap(
                            BitmapBlur.create(context)
                                .setRadius(blurConstant)
                                .blur(bitmap1)
                                ?.let {
                                    ThumbnailUtils.extractThumbnail(
                                        it,
                                        squareSize,
                                        squareSize
                                    )
                                }!!,
                            0f, 0f, null
                        )
                    }
                }

                squareBitmap = oldBmp
                allBitmaps = arrayOf(modifyBmp, oldBmp)

            }
            bitmap1.width < bitmap1.height -> {
                // If this block throws, the error is recorded and allBitmaps stays null, so the !!
                // at the end throws for the caller to catch.
                try {

                    if (bitmap1.height > 1500) {
                        bitmap1 = ImageUtils.scaleBitmapToHeight(bitmap1, 1500)
                    }

                    var squareSize = bitmap1.height
                    size = squareSize

                    var modifyBmp: Bitmap =
                        Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)
                    var oldBmp: Bitmap =
                        Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)

                    canvas1 = Canvas(modifyBmp)
                    canvas2 = Canvas(oldBmp)

                    // Mirror of the landscape case: for 800x1200, dx = (1200 - 800) / 2 = 200 and
                    // dy = 0.
                    val dx = (squareSize - bitmap1.width) / 2
                    val dy = (squareSize - bitmap1.height) / 2

                    canvas2.drawBitmap(bitmap1, dx.toFloat(), dy.toFloat(), null)

                    when (squareMode) {
                        0 -> {

                        }
                        1 -> {
                            canvas1.drawColor(bgColor)
                        }
                        2 -> {
                            canvas1.drawBitmap(
                                BitmapBlur.create(context)
                                    .setRadius(blurConstant)
                                    .blur(bitmap1)
                                    ?.let {
                                        ThumbnailUtils.extractThumbnail(
                                            it,
                                            squareSize,
                                            squareSize
                                        )
                                    }!!,
                                0f, 0f, null
                            )
                        }
                    }

                    squareBitmap = oldBmp
                    allBitmaps = arrayOf(modifyBmp, oldBmp)

                } catch (e: Exception) {
                    e.run { FirebaseCrashlytics.getInstance().recordException(e) }
                }
            }
            else -> {

                // Square input is not scaled, whatever its size, and dx and dy are both 0.
                val squareSize = bitmap1.width
                size = squareSize

                var modifyBmp: Bitmap =
                    Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)
                var oldBmp: Bitmap =
                    Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)

                canvas1 = Canvas(modifyBmp)
                canvas2 = Canvas(oldBmp)

                val dx = (squareSize - bitmap1.width) / 2
                val dy = (squareSize - bitmap1.height) / 2

                canvas2.drawBitmap(bitmap1, dx.toFloat(), dy.toFloat(), null)

                when (squareMode) {
                    0 -> {
                    }
                    1 -> {
                        canvas1.drawColor(bgColor)
                    }
                    2 -> {

                        BitmapBlur.create(context)
                            .setRadius(blurConstant)
                            .blur(bitmap1)

                        BitmapBlur.create(context)
                            .setRadius(blurConstant)
                            .blur(bitmap1)
                            ?.let {
                                ThumbnailUtils.extractThumbnail(
                                    it,
                                    squareSize,
                                    squareSize
                                )
                            }!!.run {
                                canvas1.drawBitmap(this, 0f, 0f, null)
                            }
                    }
                }

                squareBitmap = oldBmp
                allBitmaps = arrayOf(modifyBmp, oldBmp)
            }
        }
        // Throws NullPointerException when the portrait branch failed.
        allBitmaps!!
    }

    /**
     * Uses the image only for its dimensions. Returns a square whose side is the longer edge,
     * after the same 1500-pixel scaling, filled with the paint; returns null if the portrait
     * branch fails. Also updates size.
     */
    private suspend fun createPatternBitmap(paint: Paint, bitmap: Bitmap) =
        withContext(Dispatchers.IO) {
            var bitmap1 = bitmap
            val maxSize = bitmap1.width
            val rect = RectF()

            val display = windowManager?.defaultDisplay
            val point = Point()
            display?.getSize(point)

            var modifyBmp: Bitmap? = null

            when {
                // Width > Height
                bitmap1.width > bitmap1.height -> {

                    if (bitmap1.width > 1500) {
                        bitmap1 = ImageUtils.scaleBitmapToWidth(bitmap1, 1500)
                    }

                    val maxSize1 = bitmap1.width
                    size = maxSize1

                    // Kotlin's indexed-assignment form of RectF.set(left, top, right, bottom),
                    // giving a rect that covers the whole square.
                    rect[0f, 0f, maxSize1 * 1.0f] = maxSize1 * 1.0f

                    modifyBmp = Bitmap.createBitmap(maxSize1, maxSize1, Bitmap.Config.ARGB_8888)

                    val canvas1 = Canvas(modifyBmp)
                    canvas1.drawRect(rect, paint)

                }
                bitmap1.width < bitmap1.height -> {
                    try {

                        if (bitmap1.height > 1500) {
                            bitmap1 = ImageUtils.scaleBitmapToHeight(bitmap1, 1500)
                        }

                        val maxSize1 = bitmap1.height
                        size = maxSize1

                        rect[0f, 0f, maxSize1 * 1.0f] = maxSize1 * 1.0f

                        modifyBmp = Bitmap.createBitmap(maxSize1, maxSize1, Bitmap.Config.ARGB_8888)

                        val canvas2 = Canvas(modifyBmp)
                        canvas2.drawRect(rect, paint)

                    } catch (e: Exception) {
                        // On failure modifyBmp stays null and is returned. The caller still counts
                        // pattern mode as squared and passes null to onResult.
                        e.run { FirebaseCrashlytics.getInstance().recordException(e) }
                    }
                }
                else -> {

                    val squareSize = bitmap1.width
                    size = squareSize

                    rect[0f, 0f, squareSize * 1.0f] = squareSize * 1.0f

                    modifyBmp = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)

                    val canvas = Canvas(modifyBmp)
                    canvas.drawRect(rect, paint)
                }
            }

            modifyBmp
        }

    /**
     * Applies the filter, rotation and flips to oldBitmap on the IO dispatcher and reports through
     * the given listener. It sends onResult with the new image as the second bitmap, or onReset on
     * failure. Returns oldBitmap, null or Unit; transformImage ignores the value.
     */
    private suspend fun createBitmapTask(
        listener: SquareBitmapListener?,
        bitmap: Bitmap?,
        oldBitmap: Bitmap?,
        isFlipH: Boolean,
        isFlipV: Boolean,
        rotation: Int,
        filter: CurveFilter?,
        isColorBackground: Boolean,
        isBlurBackground: Boolean,
        isForeground: Boolean,
        isPatternBackground: Boolean,
        isTransformed: Boolean,
        isFiltered: Boolean
    ) = withContext(Dispatchers.IO) {
        listener?.onStart()
        try {
            // Rotation and flips are rendered at once; a filter only after setFilter has set
            // hasFilter. Otherwise this returns Unit and the listener sees only onStart.
            if (hasFilter || isTransformed) {
                // With no base image it returns null right after onStart, with neither onResult
                // nor onReset.
                val bitmap1 = oldBitmap ?: return@withContext null
                var startBitmap: Bitmap? = null
                try {
                    // Without a context the filter is skipped. Without gpuImage, startBitmap stays
                    // null as well, and the unfiltered base is used.
                    val curveFilter = if (context == null) null else filter
                    curveFilter?.let {
                        gpuImage?.apply {
                            setFilter(it)
                            startBitmap = getBitmapWithFilterApplied(bitmap1)
                        }
                    }
                    val filteredBitmap = startBitmap ?: bitmap1

                    // The crop rectangle below comes from the base image's size and is applied to
                    // filteredBitmap.
                    val w = bitmap1.width
                    val h = bitmap1.height

                    val mtx = Matrix()

                    val isFlippedHorizontal = if (isFlipH) -1f else 1f
                    val isFlippedVertical = if (isFlipV) -1f else 1f

                    // preScale puts the flip before the rotation: a point is mirrored first, then
                    // rotated. With rotation 90 and a horizontal flip, the image is mirrored left
                    // to right and then turned 90 degrees clockwise.
                    mtx.setRotate(rotation * 1.0f)
                    mtx.preScale(isFlippedHorizontal, isFlippedVertical)

                    // Filtering is on for smoother resampling. A non-square input turned 90 or 270
                    // degrees comes out with width and height swapped; squares keep their size.
                    startBitmap = Bitmap.createBitmap(filteredBitmap, 0, 0, w, h, mtx, true)

                } catch (e: Exception) {
                    e.run { FirebaseCrashlytics.getInstance().recordException(e) }
                    // onReset draws the last background again, and no result follows it.
                    listener?.onReset()
                    return@withContext null
                }
                listener?.onResult(
                    null,
                    startBitmap,
                    isColorBackground,
                    isBlurBackground,
                    isForeground,
                    isPatternBackground,
                    isTransformed,
                    isFiltered,
                    isAnimate
                )
                bitmap1
            } else Unit
        } catch (e: Exception) {
            e.run { FirebaseCrashlytics.getInstance().recordException(e) }
            e.printStackTrace()
            Unit
        }
    }

    /**
     * hasFilter is set before the render is queued, so createBitmapTask applies the filter even
     * though isTransformed is false here.
     */
    fun setFilter(filter: CurveFilter) {
        hasFilter = true
        this.filter = filter
        this.transformImage(true, false, false, false, false, false, true)
    }

    /**
     * From 0 the sequence is -90, then 180 (after the reset to 270), 90, 0. The reset only fires
     * once rotation is already negative, so -90 is reached before wrapping.
     */
    fun rotateLeft() {
        if (rotation < 0) rotation = 270
        rotation -= 90
        this.transformImage(true, false, false, false, false, true, false)
    }

    /**
     * From 0 the sequence is 90, 180, 270, 360, then 90 after the reset to 0; 360 renders like 0.
     */
    fun rotateRight() {
        if (rotation > 270) rotation = 0
        rotation += 90
        this.transformImage(true, false, false, false, false, true, false)
    }

    fun toggleFlipHorizontal() {
        flipHorizontal = !flipHorizontal
        this.transformImage(true, false, false, false, false, true, false)
    }

    fun toggleFlipVertical() {
        flipVertical = !flipVertical
        this.transformImage(true, false, false, false, false, true, false)
    }

    fun usePatternPaint(bgPaint: Paint?) {
        setPatternBackground(bgPaint)
    }

    /**
     * Renders a blurred background at radius 1, since intensity 0 is clamped up, with every flag
     * false. It sets mode 2 but keeps the stored intensity for replays.
     */
    fun setInitialImage() {
        launchInOrder {
            lastState.blurIntensity = lastState.blurIntensity
            lastState.squareMode = 2
            createSquareBitmapTask(
                2,
                backgroundBitmap ?: sourceBitmap,
                resultBitmap ?: squareBitmap,
                0, null, 0, null, null,
                false, false, false, false, false, false, false
            )
        }
    }

    /**
     * Separate copies, so a change to one bitmap does not show in the other or in the caller's
     * bitmap. Rotation, flips and filter are kept and apply to the new image on the next
     * transform.
     */
    fun setImage(bitmap: Bitmap?) {
        squareBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        sourceBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * Runs from the transform callback while the mutex is held. Each setter launches a new
     * coroutine that waits for the lock, so the replay runs after the failed render finishes
     * rather than deadlocking.
     */
    private fun applyLastState() {
        when (lastState.squareMode) {
            0 -> setPatternBackground(lastState.bgPaint)
            1 -> setColorBackground(lastState.bgColor)
            2 -> setBlurBackground(lastState.blurIntensity)
        }
    }

    /**
     * Queues one transform render. The wrapper listener records the transformed image before
     * forwarding results. It turns onReset into a replay of the last background when
     * isApplyLastState is true, and every caller passes true.
     */
    private fun transformImage(
        isApplyLastState: Boolean = true,
        isColorBackground: Boolean,
        isBlurBackground: Boolean,
        isForeground: Boolean,
        isPatternBackground: Boolean,
        isTransformed: Boolean,
        isFiltered: Boolean,
    ) {
        launchInOrder {
            try {

                val callback = object : SquareBitmapListener {
                    override fun onResult(
                        imgBitmap: Bitmap?,
                        bmpBitmap: Bitmap?,
                        isColorBackground: Boolean,
                        isBlurBackground: Boolean,
                        isForeground: Boolean,
                        isPatternBackground: Boolean,
                        isTransformed: Boolean,
                        isFiltered: Boolean,
                        isAnimate: Boolean
                    ) {
                        // Cleared so the next background render falls back to sourceBitmap.
                        backgroundBitmap = null
                        resultBitmap = bmpBitmap
                        listener?.onResult(imgBitmap, bmpBitmap, isColorBackground, isBlurBackground, isForeground, isPatternBackground, isTransformed, isFiltered, isAnimate)
                    }

                    override fun onStart() {
                        listener?.onStart()
                    }

                    override fun onReset() {
                        if (isApplyLastState) applyLastState()
                    }
                }

                createBitmapTask(callback, sourceBitmap, squareBitmap, flipHorizontal, flipVertical, rotation, filter, isColorBackground, isBlurBackground, isForeground, isPatternBackground, isTransformed, isFiltered)
            } catch (e: Exception) {
                e.run { FirebaseCrashlytics.getInstance().recordException(this) }
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Returns a ready helper: both bitmaps are independent ARGB_8888 copies of the input, and
         * gpuImage is built from context so filters can run.
         */
        fun create(context: Context, windowManager: WindowManager, bitmap: Bitmap?): SquareBitmapHelper {
            return SquareBitmapHelper().apply {
                this.context = context
                this.windowManager = windowManager
                this.squareBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
                this.sourceBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
                this.gpuImage = GPUImage(context)
            }
        }
    }
}
