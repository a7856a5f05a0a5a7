package app.nfc;

import com.assaabloy.mobilekeys.api.hce.NfcParameters;

public interface NfcParametersSource extends NfcParameters {
}
