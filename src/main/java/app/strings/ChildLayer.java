/*
 * Adds no members; all of its behaviour comes from RootLayer.
 */
package app.strings;

public class ChildLayer extends RootLayer {
}
