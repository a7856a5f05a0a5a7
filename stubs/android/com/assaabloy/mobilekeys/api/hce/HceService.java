package com.assaabloy.mobilekeys.api.hce;

import android.content.Context;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.PowerManager;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;

import java.util.Arrays;

/**
 * Stand-in for the mobile-keys SDK's NFC (HCE) service, written from its callers in this project: the phone answers
 * an NFC door reader as the Seos applet. It answers only while the SDK is set up, HCE is enabled and the NFC
 * parameters let it (their predicate, and the screen being on unless screen-off openings are allowed). A SELECT of
 * the Seos application succeeds when the phone holds a key. Each session is reported to the listeners registered
 * through {@link HceConnectionCallback}: opened, what each command came to (info), and closed with the reason.
 */
public class HceService extends HostApduService {
    static final byte[] SEOS_AID = {(byte) 0xA0, 0x00, 0x00, 0x04, 0x40, 0x00, 0x01, 0x01, 0x00, 0x01};
    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    private static final byte[] INS_NOT_SUPPORTED = {0x6D, 0x00};

    private boolean sessionOpen;

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        MobileKeysApi api = MobileKeysApi.getInstance();
        ReaderConnectionController controller = api.getReaderConnectionController();
        ApiConfiguration configuration = api.getApiConfiguration();
        if (controller == null || !controller.isHceEnabled() || configuration == null) {
            return FILE_NOT_FOUND;
        }
        NfcParameters nfc = configuration.nfcParameters();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean screenOn = powerManager == null || powerManager.isInteractive();
        if (!nfc.attemptNfcPredicate().attemptNfc() || (!screenOn && !nfc.attemptNfcWithScreenOff())) {
            return FILE_NOT_FOUND;
        }
        if (!sessionOpen) {
            sessionOpen = true;
            for (HceConnectionListener listener : HceConnectionCallback.receivers()) {
                listener.onHceSessionOpened();
            }
        }
        ReaderConnectionInfoType info;
        byte[] answer;
        if (isSelect(commandApdu)) {
            MobileKeys keys = api.getLorvoTor();
            boolean seos = Arrays.equals(Arrays.copyOfRange(commandApdu, 5, 5 + (commandApdu[4] & 0xFF)), SEOS_AID);
            if (seos && keys != null && !keys.listLorvoTor().isEmpty()) {
                info = ReaderConnectionInfoType.INFO_NO_ERROR;
                answer = OK;
            } else {
                info = ReaderConnectionInfoType.INFO_APPLET_SELECT_FAILED;
                answer = FILE_NOT_FOUND;
            }
        } else {
            info = ReaderConnectionInfoType.INFO_INS_NOT_SUPPORTED;
            answer = INS_NOT_SUPPORTED;
        }
        for (HceConnectionListener listener : HceConnectionCallback.receivers()) {
            listener.onHceSessionInfo(info);
        }
        return answer;
    }

    @Override
    public void onDeactivated(int reason) {
        if (sessionOpen) {
            sessionOpen = false;
            for (HceConnectionListener listener : HceConnectionCallback.receivers()) {
                listener.onHceSessionClosed(reason);
            }
        }
    }

    /** A SELECT by name: CLA 00, INS A4, P1 04, then Lc and that many bytes. */
    private static boolean isSelect(byte[] apdu) {
        return apdu.length >= 5 && apdu[0] == 0x00 && apdu[1] == (byte) 0xA4 && apdu[2] == 0x04
                && apdu.length >= 5 + (apdu[4] & 0xFF);
    }
}
