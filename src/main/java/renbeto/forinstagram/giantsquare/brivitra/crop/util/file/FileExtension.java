/*
 * Maps each image format to its file-name suffix, leading dot included, such as ".png".
 */
package renbeto.forinstagram.giantsquare.brivitra.crop.util.file;

public enum FileExtension {
  PNG(".png"),
  JPEG(".jpeg");

  private final String extension;

  FileExtension(final String extension) {
    this.extension = extension;
  }

  public final String getExtension() {
    return extension;
  }
}
