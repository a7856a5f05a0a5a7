package f1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A prefetch task of RecyclerView's GapWorker (package-private there): whether it runs at once, the view's
 * velocity, the distance to the item and the RecyclerView it prefetches for.
 */
public final class PrefetchTask {
    /**
     * All fields stay false, 0 and null until the caller sets them.
     */
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView view;
}
