/*
 * Interface that lets app code refer to the library's attempt-NFC predicate under its own type.
 */
package app.nfc;

import com.assaabloy.mobilekeys.api.hce.AttemptNfcPredicate;

public interface NfcAttemptPolicy extends AttemptNfcPredicate {
}
