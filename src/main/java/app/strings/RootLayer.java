package app.strings;

/**
 * The base of the ChildLayer chain (the parts of a Kotlin multi-file facade); it has no members.
 */
public class RootLayer {
}
