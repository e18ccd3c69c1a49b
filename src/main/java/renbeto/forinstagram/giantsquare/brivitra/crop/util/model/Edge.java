/*
 * Enumerates the four rectangle edges, plus NONE for no edge.
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.util.model;

import androidx.annotation.Keep;

@Keep
public enum Edge {
  NONE,
  LEFT,
  TOP,
  RIGHT,
  BOTTOM
}
