/*
 * Each item's offsets come from its adapter position. Inner items get half the spacing on each
 * side, while the first and last items get an edge inset that centers them. A width change on
 * either end item schedules another offset pass.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square

import android.graphics.Rect
import android.view.View

import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing between items + sets the nudge offsets for the first and last positions.
 * This class expects the LinearLayoutManager to have HORIZONTAL orientation.
 */
class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Stays -1 until the end item is first measured. A mismatch with the current width triggers
     * re-invalidation.
     */
    private var firstWidth = -1
    private var lastWidth = -1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        val layoutManager = parent.layoutManager as LinearLayoutManager
        if (position == 0) {
            if (view.width != firstWidth) {
                // The inset just computed may rest on a stale width, so decorations are recomputed
                // once before the next draw.
                OneShotPreDrawListener.add(view) { parent.invalidateItemDecorations() }
            }
            firstWidth = view.width
            // A parent of 1080 and an item of 600 give 240, so the item's center meets the
            // parent's center.
            outRect.left = parent.width / 2 - view.width / 2
            outRect.right = if (layoutManager.itemCount > 1) {
                spacing / 2
            } else {
                // With a single item both sides get the same inset, which centers it.
                outRect.left
            }
        } else if (position == layoutManager.itemCount - 1) {
            if (view.width != lastWidth) {
                OneShotPreDrawListener.add(view) { parent.invalidateItemDecorations() }
            }
            lastWidth = view.width
            outRect.right = parent.width / 2 - view.width / 2
            outRect.left = spacing / 2
        } else {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
    }
}
