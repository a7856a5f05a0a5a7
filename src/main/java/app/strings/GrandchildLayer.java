/*
 * Declares nothing of its own and only extends ChildLayer.
 */
package app.strings;

public class GrandchildLayer extends ChildLayer {
}
