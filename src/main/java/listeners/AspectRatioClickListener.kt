/*
 * Reports a tap on an aspect ratio item with its view and list position.
 */
package listeners

import android.view.View
import renbeto.forinstagram.giantsquare.brivitra.aspectrecyler.model.AspectRatioItem

interface AspectRatioClickListener {
    fun onItemClick(view: View, position: Int, item: AspectRatioItem)
}
