/*
 * Enumerates the two dimensions a size input can edit: width and height.
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.inputview;

public enum SizeInputViewType {
  WIDTH,
  HEIGHT
}
