/*
 * Derives one list item's text, icon, colour and background from its AspectRatioItem; each getter
 * reads isSelected anew, so binding again after a selection change picks up the new look.
 */
package renbeto.forinstagram.giantsquare.brivitra.aspectrecyler

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.common.loadDrawableSafely
import renbeto.forinstagram.giantsquare.brivitra.R
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.model.AspectRatioItem

/**
 * What one aspect-ratio list item shows: its name and icon, green while selected.
 */
class AspectRatioItemViewModel(val aspectRatioItem: AspectRatioItem, private val context: Context) {

    val textColor: Int
        get() = ContextCompat.getColor(context, if (aspectRatioItem.isSelected) R.color.color_green else R.color.black)

    /**
     * Same colour as the text, green or black.
     */
    val colorFilter: Int
        get() = textColor

    fun getText(context: Context): String = context.getString(aspectRatioItem.aspectRatioNameRes)

    /**
     * Resource id 0 means the item has no icon.
     */
    fun getThumbnailDrawable(context: Context): Drawable? =
        if (aspectRatioItem.socialMediaImageRes != 0) context.loadDrawableSafely(aspectRatioItem.socialMediaImageRes) else null

    /**
     * The selected item drops its background.
     */
    fun getBackground(context: Context): Drawable? =
        if (aspectRatioItem.isSelected) null else context.loadDrawableSafely(R.drawable.background_aspect_item)
}
