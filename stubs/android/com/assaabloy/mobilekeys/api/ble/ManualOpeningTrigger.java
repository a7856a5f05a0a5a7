package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ReaderConnectionController;

import java.util.List;

/**
 * Stand-in for the mobile-keys SDK's manual opening trigger, written from its callers in this project: scans open
 * nothing; the trigger itself opens a reader (by default the one with the strongest signal) when its user acts.
 */
public abstract class ManualOpeningTrigger extends OpeningTrigger {

    public ManualOpeningTrigger() {
    }

    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        return OpeningTriggerAction.noOpening();
    }

    public Reader getClosestReader() {
        ReaderConnectionController controller = readerConnectionController();
        Reader closest = null;
        if (controller != null) {
            List<Reader> readers = controller.listReaders();
            for (Reader reader : readers) {
                if (closest == null || reader.rssi() > closest.rssi()) {
                    closest = reader;
                }
            }
        }
        return closest;
    }

    protected void openReader(Reader reader, OpeningType openingType) {
        ReaderConnectionController controller = readerConnectionController();
        if (controller != null) {
            controller.openReader(reader, openingType);
        }
    }
}
