package listeners

import android.graphics.Bitmap

/**
 * Progress of a square picture: the background and the foreground bitmaps with what changed.
 */
interface SquareBitmapListener {
    fun onStart()

    fun onResult(
        imgBitmap: Bitmap?,
        bmpBitmap: Bitmap?,
        isColorBackground: Boolean,
        isBlurBackground: Boolean,
        isForeground: Boolean,
        isPatternBackground: Boolean,
        isTransformed: Boolean,
        isFiltered: Boolean,
        isAnimate: Boolean
    )

    fun onReset()
}
