package androidx.fragment.app;

/** The special-effects info of a fragment operation, as the transition callback removes its cancellation signal. */
public class i_2 {
    public boolean signalRemoved;

    public void removeSignal() {
        signalRemoved = true;
    }
}
