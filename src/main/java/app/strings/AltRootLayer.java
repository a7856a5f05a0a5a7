package app.strings;

/**
 * The base of AltLayer (a part of a Kotlin multi-file facade); it has no members.
 */
public class AltRootLayer {
}
