/*
 * Converts ARGB ints: it replaces the alpha byte or the HSV brightness, reads either of them back,
 * and formats a color as hex.
 */
package app.ui.theme;

import android.graphics.Color;

public class ColorUtils
{
    public static int withAlpha(float alpha, int color)
    {
        final int a = toAlphaByte(alpha);

        // Keeps the low 24 color bits and sets the new byte on top; an alpha of 0.5 rounds 127.5
        // to 128, giving a top byte of 0x80.
        return (a << 24) | (color & 0x00FFFFFF);
    }

    public static int toAlphaByte(float alpha)
    {
        return Math.round(alpha * 255.0f);
    }

    public static int withBrightness(int color, float brightness)
    {
        final float[] hsvComponents = new float[3];

        Color.colorToHSV(color, hsvComponents);
        // Replaces only the HSV value component and keeps hue and saturation.
        hsvComponents[2] = brightness;

        return Color.HSVToColor(hsvComponents);
    }

    public static float getAlphaFraction(int color)
    {
        return Color.alpha(color) / 255.0f;
    }

    public static String toHexString(int color, boolean includeAlphaComponent)
    {
        String hexFormat = "#%06X";

        if (includeAlphaComponent)
        {
            hexFormat = "#%08X";
        }

        // Without alpha, the mask drops the top byte, so 0xFF336699 prints as #336699 rather than
        // #FF336699.
        int colorCode = color &
                (includeAlphaComponent ? 0xFFFFFFFF : 0xFFFFFF);

        return String.format(hexFormat, colorCode).toUpperCase();
    }

    public static float getBrightness(int color)
    {
        final float[] hsvComponents = new float[3];

        Color.colorToHSV(color, hsvComponents);
        return hsvComponents[2];
    }
}
