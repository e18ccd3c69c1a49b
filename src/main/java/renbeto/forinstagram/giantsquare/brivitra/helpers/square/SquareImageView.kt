/*
 * Forces a square image view: after normal measuring, the height is replaced by the measured
 * width, so the width alone sets both sides.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SquareImageView : AppCompatImageView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
