package f1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A prefetch task of RecyclerView's GapWorker (package-private there): whether it runs at once (a), the view's
 * velocity (b), the distance to the item (c) and the RecyclerView it prefetches for (d).
 */
public final class r_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
