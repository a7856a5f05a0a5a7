/*
 * NFC attempt policy that approves every attempt unconditionally, with no state.
 */
package app.nfc;

public final class AlwaysAttemptNfc implements NfcAttemptPolicy {
    @Override
    public final boolean attemptNfc() {
        return true;
    }
}
