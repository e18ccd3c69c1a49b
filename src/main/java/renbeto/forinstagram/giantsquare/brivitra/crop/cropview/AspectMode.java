/*
 * Enumerates the two crop-view modes, FREE and ASPECT.
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.cropview;

public enum AspectMode {
  FREE,
  ASPECT
}
