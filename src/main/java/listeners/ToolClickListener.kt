/*
 * Reports a tap on a tool item with its view and position.
 */
package listeners

import android.view.View
import renbeto.forinstagram.giantsquare.brivitra.helpers.square.ToolItem

interface ToolClickListener {
    fun onItemClick(view: View, position: Int, item: ToolItem)
}
