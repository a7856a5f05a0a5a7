/*
 * Groups three static int arrays, named for dialogs, icons and buttons, in a class with no
 * methods.
 */
package app.bundle;

public abstract class StyleableAttrs {
    public static final int[] dialogAttrs = {16842755, 2130968578, 2130968970, 2130968971, 2130969788};
    public static final int[] iconAttrs = {2130969484};
    public static final int[] buttonAttrs = {2130969157};
}
