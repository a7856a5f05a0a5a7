package com.assaabloy.mobilekeys.api.hce;

import android.nfc.cardemulation.HostApduService;

/**
 * Stand-in for the mobile-keys SDK's HCE service (named by its class only in this project).
 */
public abstract class HceService extends HostApduService {
}
