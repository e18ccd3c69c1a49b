/*
 * Holds two compile-time int constants, which calling classes copy in when they are compiled.
 */
package app.ui.res;

/** Resource identifiers. */
public final class ThemeIds
{
    public static final int themeIdA =
        2131427330;
    public static final int themeIdB =
        2131427350;
}
