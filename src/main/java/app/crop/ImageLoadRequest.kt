/*
 * Holds a crop view and either a Uri or a Bitmap to load into it. loadUri and loadBitmap each pass
 * their source, the fit flag, the optional frame rect and the callback to the view's matching
 * asynchronous loader.
 */
package app.crop

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import callback.LoadCallback
import renbeto.forinstagram.giantsquare.brivitra.simplecropview.CropImageView

class ImageLoadRequest internal constructor(
  private var cropView: CropImageView?,
  private var sourceUri: Uri?,
  private var sourceBitmap: Bitmap?,
) {
  private var initialScale = 0f
  private var frameRect: RectF? = null
  private var fitToFrame = false

  fun loadUri(loadCallback: LoadCallback?) {
    // The initial frame scale is applied only when no frame rect is given.
    if (frameRect == null) {
      cropView?.setInitialFrameScale(initialScale)
    }
    // The Uri is dereferenced with !!, so calling this without one throws.
    cropView?.loadUriAsync(sourceUri!!, fitToFrame, frameRect, loadCallback)
  }

  fun loadBitmap(loadCallback: LoadCallback?) {
    if (frameRect == null) {
      cropView?.setInitialFrameScale(initialScale)
    }
    cropView?.loadBitmapAsync(sourceBitmap!!, fitToFrame, frameRect, loadCallback)
  }
}
