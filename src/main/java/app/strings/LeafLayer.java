/*
 * Empty class that only adds a level below GrandchildLayer.
 */
package app.strings;

public class LeafLayer extends GrandchildLayer {
}
