package listeners

import android.view.View
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.model.AspectRatioItem
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.ToolItem

/**
 * A tap on a tool of the list (toolItem) or on an aspect ratio (aspectRatioItem); the other is null.
 */
interface ToolInteractionListener {
    fun onToolInteraction(view: View, position: Int, toolItem: ToolItem?, aspectRatioItem: AspectRatioItem?)
}
