/*
 * Keeps a RecyclerView's items centered. When scrolling settles, the scroll listener calls
 * findSnapView to pick the child nearest the container center, then calculateDistanceToFinalSnap
 * to get the gap, and smooth-scrolls by it. The two overrides share the cached OrientationHelpers.
 * snapToPosition reuses the same distance math to center a chosen adapter position.
 * attachToRecyclerView must run first, because both the listener and snapToPosition go through the
 * stored recyclerView.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.abs

class CenterSnapHelper : LinearSnapHelper() {
    private var recyclerView: RecyclerView? = null
    /**
     * Set by any scroll-state change that does not snap, and cleared after an idle state with a
     * pending snap has been handled.
     */
    private var snapPending = false
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending) {
                if (recyclerView.layoutManager != null) {
                    val snapView = findSnapView(recyclerView.layoutManager)
                    if (snapView != null) {
                        val distances = calculateDistanceToFinalSnap(
                            recyclerView.layoutManager!!, snapView
                        )
                        if (distances != null) {
                            recyclerView.smoothScrollBy(distances[0], distances[1])
                        }
                    }
                }
                snapPending = false
            } else {
                // Reached for every non-idle state and also for an idle state with nothing
                // pending, so the next idle state attempts a snap.
                snapPending = true
            }
        }
    }

    /**
     * Does not call super; it only moves the scroll listener from the previous view to this one.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        // Index 0 holds the horizontal scroll and index 1 the vertical one. An axis the layout
        // manager cannot scroll stays 0, and the array is never null.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * Cached per layout manager. distanceToCenter and findCenterView also compare a helper against
     * horizontalHelper to decide which axis to measure.
     */
    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null
    /**
     * The cached helper is replaced only when it was made for another layout manager.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper != null) {
            if (horizontalHelper!!.layoutManager !== layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        } else {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper != null) {
            if (verticalHelper!!.layoutManager !== layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
        } else {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    /**
     * Returns the signed offset of the view's center from the container's center along the
     * helper's axis. A positive value means the view lies past the center, so scrolling by that
     * amount centers it. Example: x 500 and width 200 give 600; with clipToPadding,
     * startAfterPadding 0 and totalSpace 1080, the center is 540, so the result is 60.
     */
    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        view: View,
        helper: OrientationHelper
    ): Int {
        // Uses x/y, which include translation, plus integer half-size. For example, x 10.7 and
        // width 101 give 10.7 + 50 = 60.7, truncated to 60.
        val childCenter: Int
        // The axis measured depends on identity with the cached horizontalHelper, so helpers must
        // come from getHorizontalHelper or getVerticalHelper.
        childCenter = if (helper == horizontalHelper) {
            (view.x + view.width / 2).toInt()
        } else {
            (view.y + view.height / 2).toInt()
        }
        val containerCenter: Int
        // With clipToPadding the center is the middle of the padded area. Otherwise it is half of
        // helper.end.
        containerCenter = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        return childCenter - containerCenter
    }

    /**
     * Scans every attached child and returns the one whose center is nearest the container center,
     * or null when none are attached. On a tie the earlier child wins, because the comparison is
     * strict.
     */
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        var center: Int
        center = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        var absClosest = Int.MAX_VALUE
        var i = 0
        while (i < childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter: Int
            childCenter = if (helper == horizontalHelper) {
                (child!!.x + child.width / 2).toInt()
            } else {
                (child!!.y + child.height / 2).toInt()
            }
            val absDistance = abs(childCenter - center)
            /** if child center is closer than previous closest, set it as closest  */
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
            i++
        }
        return closestChild
    }

    override fun findSnapView(
        layoutManager: RecyclerView.LayoutManager?
    ): View? {
        return if (layoutManager == null) {
            null
        } else if (layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }
    }

    /**
     * If the item's view holder is laid out, the exact center offset is scrolled. Otherwise it
     * falls back to scrollToPosition or smoothScrollToPosition, which bring the item into the
     * layout without this centering step.
     */
    fun snapToPosition(position: Int, smooth: Boolean) {
        if (recyclerView?.layoutManager == null) {
            return
        }
        val current = recyclerView!!.findViewHolderForAdapterPosition(position)
        if (current != null) {
            // The !! holds because calculateDistanceToFinalSnap always returns an array.
            val snapDistance = calculateDistanceToFinalSnap(
                recyclerView?.layoutManager!!, current.itemView
            )!!
            if (smooth) {
                recyclerView?.smoothScrollBy(snapDistance[0], snapDistance[1])
            } else {
                recyclerView?.scrollBy(snapDistance[0], snapDistance[1])
            }
        } else {
            // current is null only when it has not been inflated from the view.
            if (smooth) {
                recyclerView?.smoothScrollToPosition(position)
            } else {
                recyclerView?.scrollToPosition(position)
            }
        }
    }
}
