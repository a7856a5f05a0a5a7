package transition;

/** A callback that holds the screen it reports to. */
public class ActivityHolder {
    public final Object activity;

    public ActivityHolder(Object activity) {
        // Stored as Object; users cast it to the screen type they expect.
        this.activity = activity;
    }
}
