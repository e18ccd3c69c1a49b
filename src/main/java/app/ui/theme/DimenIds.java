/*
 * Holds three consecutive compile-time int constants, which calling classes copy in when they are
 * compiled.
 */
package app.ui.theme;

/** Resource identifiers. */
public final class DimenIds
{
    public static final int dimenIdSmall =
        2131558447;
    public static final int dimenIdMedium =
        2131558448;
    public static final int dimenIdLarge =
        2131558449;
}
