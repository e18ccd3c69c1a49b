/*
 * Keeps the frame in bitmap pixels and reaches view coordinates only through imageMatrix, which is
 * used as is for drawing and inverted for touches. Pictures arrive through loadUriAsync or
 * loadBitmapAsync and reach showLoaded on the UI thread, where setBitmap refits the frame to the
 * grid. Grid changes refit the frame and animate shownFrame toward it, while drags move both at
 * once. Decoding and tile writing share one executor across all instances, so they run one at a
 * time in submission order.
 */
package renbeto.forinstagram.giantsquare.brivitra.simplecropview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.common.ImageUtils
import app.crop.CropRequest
import app.crop.ImageLoadRequest
import callback.CropCallback
import callback.LoadCallback
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * Shows a picture with a frame of columns x rows cells over it. The frame keeps the grid's shape,
 * moves by touch and is cut into one tile per cell.
 */
class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    enum class RotateDegrees(val value: Int) {
        ROTATE_90D(90)
    }

    /**
     * While null, drawing, touches, rotation and cropping do nothing, but grid sizes are still
     * stored for the next fit.
     */
    private var bitmap: Bitmap? = null
    /**
     * Read by fitFrame for the frame's ratio, by onDraw for the lines and by cropAsync for the
     * tile count.
     */
    private var columns = 3
    private var rows = 3
    /**
     * Applied only inside fitFrame, so a change shows at the next load, rotation or grid change.
     */
    private var initialFrameScale = 1f
    private var outputWidth = 0
    private var outputHeight = 0

    /** The frame in bitmap pixels; crops use it. */
    private val frame = RectF()

    /** The frame as drawn, which follows [frame] over the grid change's duration. */
    private val shownFrame = RectF()
    /**
     * Cancelled by each grid change and each new bitmap before shownFrame is reset.
     */
    private var animator: ValueAnimator? = null
    /**
     * Last pointer position in bitmap pixels, updated on every event, so each move applies only
     * the step since the previous event.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var dragging = false

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    /**
     * Null without a picture to load, so no load starts.
     */
    fun load(sourceUri: Uri?): ImageLoadRequest? = sourceUri?.let { ImageLoadRequest(this, it, null) }

    /**
     * Unlike the Uri overload, this always returns a request.
     */
    fun load(sourceBitmap: Bitmap): ImageLoadRequest? = ImageLoadRequest(this, null, sourceBitmap)

    fun crop(sourceUri: Uri?): CropRequest? = CropRequest(this, sourceUri)

    fun setInitialFrameScale(scale: Float) {
        // 0, the requests' default, and anything above 1 mean the largest frame that fits.
        initialFrameScale = if (scale > 0f && scale <= 1f) scale else 1f
    }

    fun setOutputWidth(width: Int) {
        outputWidth = width
    }

    fun setOutputHeight(height: Int) {
        outputHeight = height
    }

    /**
     * Sizes the frame to width x height picture pixels, centred; a size of 0 keeps the frame.
     */
    fun setFrameSize(width: Int, height: Int) {
        val source = bitmap ?: return
        if (width <= 0 || height <= 0) return
        val w = minOf(width.toFloat(), source.width.toFloat())
        val h = minOf(height.toFloat(), source.height.toFloat())
        // The requested ratio is not kept and the frame is recentred: 5000 x 1000 on a 4000 x 3000
        // picture gives 4000 x 1000 at top 1000.
        frame.set((source.width - w) / 2, (source.height - h) / 2, (source.width + w) / 2, (source.height + h) / 2)
        shownFrame.set(frame)
        invalidate()
    }

    /**
     * Sets the grid of columns x rows cells; the frame takes its shape over durationMs.
     */
    fun setGridSize(columns: Int, rows: Int, durationMs: Int) {
        this.columns = columns
        this.rows = rows
        // Taken before fitFrame, so the animation starts from what is on screen, even midway
        // through an earlier animation.
        val from = RectF(shownFrame)
        // Refitting recentres the frame, so a dragged position is dropped.
        fitFrame()
        animator?.cancel()
        // An empty start means nothing was shown yet, so the frame appears at once instead of
        // growing out of an empty rectangle.
        if (bitmap == null || from.isEmpty || durationMs <= 0) {
            shownFrame.set(frame)
            invalidate()
            return
        }
        val to = RectF(frame)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs.toLong()
            addUpdateListener {
                // Each edge blends linearly: halfway from left 0 to left 1000 draws left 500.
                val f = it.animatedFraction
                shownFrame.set(
                    from.left + (to.left - from.left) * f, from.top + (to.top - from.top) * f,
                    from.right + (to.right - from.right) * f, from.bottom + (to.bottom - from.bottom) * f
                )
                invalidate()
            }
            start()
        }
    }

    fun setGridRatio(columns: Int, rows: Int, durationMs: Int) {
        setGridSize(columns, rows, durationMs)
    }

    fun rotateImage(degrees: RotateDegrees) {
        val source = bitmap ?: return
        // A quarter turn swaps width and height; setBitmap then refits the frame, discarding any
        // drag or custom frame size.
        val matrix = Matrix().apply { setRotate(degrees.value.toFloat()) }
        setBitmap(Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true))
    }

    /**
     * The framed part of the picture, or null before a picture has loaded.
     */
    fun getCroppedBitmap(): Bitmap? {
        val source = bitmap ?: return null
        // The frame is already in bitmap pixels, so it cuts the picture directly; coerceAtLeast(1)
        // keeps createBitmap from being asked for a zero-sized bitmap.
        val cropped = Bitmap.createBitmap(
            source, frame.left.toInt(), frame.top.toInt(),
            frame.width().toInt().coerceAtLeast(1), frame.height().toInt().coerceAtLeast(1)
        )
        if (outputWidth <= 0 && outputHeight <= 0) return cropped
        // A missing side follows the crop's ratio in integer math: a 900 x 600 crop with output
        // width 1080 and height 0 becomes 1080 x 720.
        val width = if (outputWidth > 0) outputWidth else cropped.width * outputHeight / cropped.height
        val height = if (outputHeight > 0) outputHeight else cropped.height * outputWidth / cropped.width
        return Bitmap.createScaledBitmap(cropped, width, height, true)
    }

    fun loadUriAsync(uri: Uri, fitToFrame: Boolean, frameRect: RectF?, callback: LoadCallback?) {
        // Errors reach the callback on the executor thread; a decoded picture is posted to the UI
        // thread.
        executor.execute {
            val loaded = try {
                ImageUtils.loadBitmapFromUri(context, uri, MAX_SIZE)
            } catch (e: Exception) {
                callback?.onError(e)
                return@execute
            }
            if (loaded == null) {
                callback?.onError(IllegalArgumentException("Cannot decode $uri"))
            } else {
                post { showLoaded(loaded, frameRect, callback) }
            }
        }
    }

    fun loadBitmapAsync(source: Bitmap, fitToFrame: Boolean, frameRect: RectF?, callback: LoadCallback?) {
        // Posting makes the callback run after the current UI work instead of inside this call.
        post { showLoaded(source, frameRect, callback) }
    }

    /**
     * Cuts the frame into columns x rows tiles and saves each as a PNG file; the callback gets
     * their Uris row by row, top-left first.
     */
    fun cropAsync(sourceUri: Uri?, callback: CropCallback?) {
        // The crop and the grid are read on the calling thread before the hand-off, so a grid
        // change or drag during the save does not alter the tiles.
        val cropped = getCroppedBitmap()
        val cols = columns
        val rowCount = rows
        executor.execute {
            try {
                if (cropped == null) throw IllegalStateException("No picture to crop")
                val dir = File(ImageUtils.getAppCacheDir(context) ?: context.cacheDir, "tiles")
                dir.mkdirs()
                val stamp = System.currentTimeMillis()
                // Integer division drops the remainder: a 1000 pixel wide crop in 3 columns gives
                // 333 pixel tiles and leaves the last pixel column out.
                val tileWidth = cropped.width / cols
                val tileHeight = cropped.height / rowCount
                val uris = ArrayList<Uri>()
                for (row in 0 until rowCount) {
                    for (col in 0 until cols) {
                        val tile = Bitmap.createBitmap(cropped, col * tileWidth, row * tileHeight, tileWidth, tileHeight)
                        // Index row * cols + col numbers tiles in reading order, so the centre
                        // tile of a 3 x 3 grid is 4; the shared stamp groups one crop's files.
                        val file = File(dir, "tile_${stamp}_${row * cols + col}.png")
                        FileOutputStream(file).use { tile.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        uris.add(Uri.fromFile(file))
                    }
                }
                // Runs on the executor thread, not the UI thread.
                callback?.onSuccess(uris)
            } catch (e: Exception) {
                // Any failure ends the whole crop; tiles already written stay in the folder.
                callback?.onError(e)
            }
        }
    }

    private fun showLoaded(loaded: Bitmap, frameRect: RectF?, callback: LoadCallback?) {
        // setBitmap fits the default frame first, so a given frameRect set afterwards wins.
        setBitmap(loaded)
        frameRect?.let {
            frame.set(it)
            shownFrame.set(it)
        }
        callback?.onSuccess()
    }

    private fun setBitmap(source: Bitmap) {
        animator?.cancel()
        bitmap = source
        fitFrame()
        shownFrame.set(frame)
        requestLayout()
        invalidate()
    }

    /**
     * The largest frame of the grid's shape inside the picture, scaled by the initial frame scale
     * and centred.
     */
    private fun fitFrame() {
        val source = bitmap ?: return
        // On a 4000 x 3000 picture a 3 x 1 grid gives 4000 x 1333 at top 833; a 1 x 3 grid is too
        // tall at full width, so it takes height 3000 and width 1000 at left 1500.
        val ratio = columns.toFloat() / rows
        var w = source.width.toFloat()
        var h = w / ratio
        if (h > source.height) {
            h = source.height.toFloat()
            w = h * ratio
        }
        // Scaling both sides keeps the grid's ratio, and the centring below keeps the smaller
        // frame in the middle.
        w *= initialFrameScale
        h *= initialFrameScale
        frame.set((source.width - w) / 2, (source.height - h) / 2, (source.width + w) / 2, (source.height + h) / 2)
    }

    /** Picture to view: the picture fitted and centred in the view. */
    private fun imageMatrix(source: Bitmap): Matrix {
        // A 4000 x 3000 picture in a 1080 x 1080 view scales by 0.27 to 1080 x 810, leaving 135
        // pixels above and below.
        val scale = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
        return Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - source.width * scale) / 2, (height - source.height * scale) / 2)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        // Before layout the view has no size, so the scale would be zero.
        if (width == 0 || height == 0) return
        val matrix = imageMatrix(source)
        canvas.drawBitmap(source, matrix, bitmapPaint)
        // shownFrame is in bitmap pixels, so it goes through the picture's matrix.
        val shown = RectF(shownFrame).also { matrix.mapRect(it) }
        val image = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()).also { matrix.mapRect(it) }
        // Full-width bands above and below the frame, then side bands only between its top and
        // bottom, so no area is dimmed twice.
        canvas.drawRect(image.left, image.top, image.right, shown.top, dimPaint)
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, dimPaint)
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, dimPaint)
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, dimPaint)
        canvas.drawRect(shown, linePaint)
        // Lines sit at equal fractions: 3 columns put them at one and two thirds of the frame's
        // width.
        for (i in 1 until columns) {
            val x = shown.left + shown.width() * i / columns
            canvas.drawLine(x, shown.top, x, shown.bottom, linePaint)
        }
        for (i in 1 until rows) {
            val y = shown.top + shown.height() * i / rows
            canvas.drawLine(shown.left, y, shown.right, y, linePaint)
        }
    }

    /**
     * Dragging inside the frame moves it, kept within the picture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val source = bitmap ?: return false
        val inverse = Matrix().also { imageMatrix(source).invert(it) }
        val point = floatArrayOf(event.x, event.y).also { inverse.mapPoints(it) }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch inside the frame starts a drag, and the parent is asked not to take
                // the gesture while it lasts.
                dragging = frame.contains(point[0], point[1])
                parent?.requestDisallowInterceptTouchEvent(dragging)
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                // The clamp keeps the frame inside the picture: with its left edge at 100, it
                // moves at most 100 pixels left.
                val dx = (point[0] - lastTouchX).coerceIn(-frame.left, source.width - frame.right)
                val dy = (point[1] - lastTouchY).coerceIn(-frame.top, source.height - frame.bottom)
                frame.offset(dx, dy)
                shownFrame.set(frame)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        lastTouchX = point[0]
        lastTouchY = point[1]
        // DOWN is always accepted so the following events arrive here; after that, events are
        // consumed only during a drag.
        return dragging || event.actionMasked == MotionEvent.ACTION_DOWN
    }

    companion object {
        /** Longest side of a loaded picture; larger pictures are sampled down. */
        private const val MAX_SIZE = 2048
        private val executor = Executors.newSingleThreadExecutor()
    }
}
