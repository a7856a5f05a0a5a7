package app.unlock;

import com.assaabloy.mobilekeys.api.ble.Reader;

/** Describes a reader for a statistics event: its name, address and signal strength. */
public final class ReaderDescription {
    private final Reader reader;

    public ReaderDescription(Reader reader) {
        this.reader = reader;
    }

    @Override
    public String toString() {
        if (reader == null) {
            // No reader gives an empty description instead of a NullPointerException.
            return "";
        }
        // Name, address and RSSI, separated by single spaces.
        return reader.getName() + " " + reader.address() + " " + reader.rssi();
    }
}
