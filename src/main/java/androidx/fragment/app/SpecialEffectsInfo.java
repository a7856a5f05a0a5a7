package androidx.fragment.app;

/** The special-effects info of a fragment operation, as the transition callback removes its cancellation signal. */
public class SpecialEffectsInfo {
    public boolean signalRemoved;

    /**
     * Only ever sets the flag; repeated calls change nothing, and nothing here clears it.
     */
    public void removeSignal() {
        signalRemoved = true;
    }
}
