package app.network;

/** Counters that LorvoTorConfig steps; {@code seed} must start odd. */
public final class StepCounters {
    public static int seed = 1;
    public static int step = 0;

    /**
     * Only static counters live here, so no instance is ever made.
     */
    private StepCounters() {
    }
}
