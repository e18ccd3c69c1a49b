/*
 * Sealed set of drag states: no drag, a move, or a drag bound to one corner or one edge.
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.util.model

import androidx.annotation.Keep

@Keep
sealed class DraggingState {
	object DraggingNone : DraggingState()
	object DraggingMove : DraggingState()
	data class DraggingCorner(val corner: Corner) : DraggingState()
	data class DraggingEdge(val edge: Edge) : DraggingState()
}
