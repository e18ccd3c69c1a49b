/*
 * A ViewPager whose swipe paging can be switched off. While it is disabled, both touch hooks
 * return false without calling super, so swipes neither intercept nor change pages.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Starts false, so swiping stays off until setPagingEnabled(true).
     */
    private var pagingEnabled: Boolean? = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled!!) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled!!) {
            super.onTouchEvent(event)
        } else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}
