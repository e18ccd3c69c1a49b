/*
 * RelativeLayout that sizes itself to a width-to-height ratio. setRatio sets the ratio and a
 * height cap, then requests a new layout. onMeasure derives the free dimension from the exact one.
 * When neither dimension is exact, it derives height from width and shrinks both to fit under the
 * cap. The adjusted specs are then passed to RelativeLayout.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import styleable.Styleables;

public class AspectRatioLayout extends RelativeLayout {


    private float widthRatio;
    private float heightRatio;
    private int maxHeight;

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.aspectRatioLayout);
        // The attribute values are read but not applied; both ratios start at 1.
        typedArray.getBoolean(1, true);
        typedArray.getFloat(0, 1);
        this.widthRatio = 1;
        this.heightRatio = 1;
        // The default height cap is the full display height in pixels.
        this.maxHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        typedArray.recycle();
    }

    public void setRatio (float wR, float hR, int maxHeight){
        this.widthRatio = wR;
        this.heightRatio = hR;
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setRatioHeightToWidth(boolean ratioHeightToWidth) {
    }

    public void setAspectRatio(float aspectRatio) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact width takes precedence, and height follows the ratio and becomes exact. For
        // example, width 1080 with ratio 4:5 gives round(1080 * 1.25) = 1350.
        if (wMode == MeasureSpec.EXACTLY) {
            height = Math.round(width * (heightRatio / widthRatio));
            hMode = MeasureSpec.EXACTLY;
        } else if (hMode == MeasureSpec.EXACTLY) {
            width = Math.round(height * (widthRatio / heightRatio));
            wMode = MeasureSpec.EXACTLY;
        } else {
            height = Math.round(width * (heightRatio / widthRatio));
            if (height > maxHeight){
                height = maxHeight;
                width = Math.round(height * (widthRatio / heightRatio));
            }
            Log.w("AspectRatioLayout","Width or height are not exact, so do nothing." + maxHeight + "----" + height);
            hMode = MeasureSpec.EXACTLY;
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, wMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, hMode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
