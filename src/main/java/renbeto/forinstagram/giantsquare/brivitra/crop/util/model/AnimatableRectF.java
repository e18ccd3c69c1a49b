/*
 * RectF subclass that adds a setter for each edge, writing the inherited left, top, right and
 * bottom fields directly. @Keep stops code shrinking from removing or renaming these setters.
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.util.model;

import android.graphics.RectF;

import androidx.annotation.Keep;

@Keep
final public class AnimatableRectF extends RectF {
  public final void setLeft(final float left) {
    super.left = left;
  }

  public final void setTop(final float top) {
    super.top = top;
  }

  public final void setRight(final float right) {
    super.right = right;
  }

  public final void setBottom(final float bottom) {
    super.bottom = bottom;
  }
}
