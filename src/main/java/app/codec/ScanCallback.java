package app.codec;

/**
 * A receiver of the SDK's scan results, held by {@link ScanManager} (no member of it is called here).
 */
public interface ScanCallback {
}
