/*
 * Holds a fixed index plus a destination and an argument Bundle, both null until a caller assigns
 * them.
 */
package app.bundle;

import android.os.Bundle;

public final class NavEntry {
    public final int index;
    public Destination destination;
    public Bundle args;

    public NavEntry(int index) {
        this.index = index;
        this.destination = null;
        this.args = null;
    }
}
