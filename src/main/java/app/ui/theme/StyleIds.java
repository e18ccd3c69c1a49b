/*
 * Holds two ascending int arrays and five int constants from 0 to 12, all of them compile-time
 * values.
 */
package app.ui.theme;

/** Styleable attribute arrays and attribute indices. */
public final class StyleIds
{
    /**
     * One entry, so of the constants below only styleIdB, at 0, fits it as a position.
     */
    public static final int[] styleAttrsA =
        new int[]{2130969040};

    /**
     * Thirteen entries, positions 0 to 12, so styleIdI is its last valid position.
     */
    public static final int[] styleAttrsC =
        new int[]{2130968625, 2130968626, 2130968679, 2130968884, 2130969049, 2130969162, 2130969163, 2130969311,
                2130969312, 2130969313, 2130969314, 2130969315, 2130969617};

    public static final int styleIdB =
        0;
    public static final int styleIdD =
        1;
    public static final int styleIdE =
        3;
    public static final int styleIdF =
        4;
    public static final int styleIdG =
        6;
    public static final int styleIdH =
        10;
    public static final int styleIdI =
        12;
}
