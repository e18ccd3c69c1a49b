/*
 * LinearLayout measured as a square whose side is the smaller of the two offered sizes.
 */
package renbeto.forinstagram.giantsquare.brivitra.helpers.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class SquareLayout extends LinearLayout {

  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Children are measured with the width spec for both dimensions, so they are laid out in a
    // width-by-width area.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (width > height) {
      width = height;
    }
    // Set the dimension
    setMeasuredDimension(width, width);
  }
}
