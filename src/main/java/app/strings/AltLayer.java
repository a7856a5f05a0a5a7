/*
 * Empty subclass that adds no members and only extends AltRootLayer.
 */
package app.strings;

public class AltLayer extends AltRootLayer {
}
