/*
 * Enumerates the four rectangle corners, plus NONE for no corner.
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.util.model;

import androidx.annotation.Keep;

@Keep
public enum Corner {
  NONE,
  TOP_RIGHT,
  TOP_LEFT,
  BOTTOM_RIGHT,
  BOTTOM_LEFT
}
