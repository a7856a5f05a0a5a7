package kotlinx.coroutines;

/** The empty state of a coroutine job, active or not, as ReaderUtil keeps it. */
public final class EmptyJobState {
    public final boolean isActive;

    public EmptyJobState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        // This reads Empty{Active} when active and Empty{New} otherwise.
        return "Empty{" + (isActive ? "Active" : "New") + "}";
    }
}
