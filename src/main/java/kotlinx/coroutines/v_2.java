package kotlinx.coroutines;

/** The empty state of a coroutine job, active or not, as ReaderUtil keeps it. */
public final class v_2 {
    public final boolean isActive;

    public v_2(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive ? "Active" : "New") + "}";
    }
}
