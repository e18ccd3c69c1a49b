/*
 * Keeps a preview bitmap, selected URIs and crop size as mutable static fields, also exposed as
 * Java statics.
 */
package app.ui

import android.graphics.Bitmap
import android.net.Uri

class PreviewState {

    companion object {
        @JvmStatic
        var preview: Bitmap? = null
        @JvmStatic
        var selectedUris: ArrayList<Uri>? = null
        @JvmStatic
        var cropWidth: Int = 0
        @JvmStatic
        var cropHeight: Int = 0
    }
}
