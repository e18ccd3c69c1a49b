/*
 * Holds a crop view and a source Uri for a single crop. startCrop first pushes the size settings
 * onto the view, then starts the view's asynchronous crop of that Uri and hands it the callback.
 */
package app.crop

import android.net.Uri
import callback.CropCallback
import renbeto.forinstagram.giantsquare.brivitra.simplecropview.CropImageView

class CropRequest internal constructor(
  private var cropView: CropImageView?,
  private var sourceUri: Uri?,
) {
  private var outputWidth = 0
  private var outputHeight = 0
  private var frameX = 0
  private var frameY = 0

  private fun applyOutputSize() {
    // Output width and height are applied only when positive, so with zero the view keeps its own
    // setting; the frame size is always passed.
    if (outputWidth > 0) {
      cropView!!.setOutputWidth(outputWidth)
    }
    if (outputHeight > 0) {
      cropView!!.setOutputHeight(outputHeight)
    }
    cropView!!.setFrameSize(frameX, frameY)
  }

  /**
   * Applies the output size and crops the source image, reporting the result to [cropCallback].
   */
  fun startCrop(cropCallback: CropCallback?) {
    applyOutputSize()
    cropView?.cropAsync(sourceUri, cropCallback)
  }
}
