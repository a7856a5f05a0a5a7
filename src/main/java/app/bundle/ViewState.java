/*
 * Mutable screen state: its own History, a selection index starting at -1, and three flags
 * starting false.
 */
package app.bundle;

public final class ViewState {
    public final History history = new History();
    public int selectedIndex = -1;
    public boolean loading;
    public boolean expanded;
    public boolean dirty;
}
