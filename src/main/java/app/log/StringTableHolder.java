/*
 * Lazily builds the shared StringTable the first time STRINGS is read. Before that it calls a
 * no-op warmUp and several framework methods whose results are discarded.
 */
package app.log;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class StringTableHolder {
    public static final StringTable STRINGS;

    static {
        warmUp();
        TextUtils.indexOf("", '0');
        Color.green(0);
        android.os.Process.getThreadPriority(0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getDoubleTapTimeout();
        // STRINGS is assigned last, so it is set only if every preceding call returns without
        // throwing.
        STRINGS = new StringTable();
    }

    // Intentionally does nothing.
    public static void warmUp() {
    }
}
