/*
 * Enumerates the two storage targets, cache and external.
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.main;

public enum StorageType {
  CACHE,
  EXTERNAL
}
