package styleable;

import renbeto.forinstagram.giantsquare.brivitra.R;

/**
 * The attribute sets that the app's custom views read.
 */
public final class Styleables {
    public static final int[] aspectRatioLayout = R.styleable.AspectRatioLayout;
}
