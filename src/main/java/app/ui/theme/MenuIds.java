/*
 * Holds one compile-time int constant, which calling classes copy in when they are compiled.
 */
package app.ui.theme;

/** Resource identifiers. */
public final class MenuIds
{
    public static final int menuIdMain =
            2131362088;
}
