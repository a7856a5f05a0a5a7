package com.elririo.wallet

import android.app.Application
import app.ble.trigger.TapReaderController
import app.ble.trigger.SeamlessController
import app.ble.trigger.TwistAndGoController
import app.lorvotor.LorvoTorManager
import app.lorvotor.MobileKeyService
import app.lorvotor.callback.LorvoTorProvider
import app.nfc.NfcConfigBuilder
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.elririo.wallet.model.BuildConfig
import com.selbevia.origo.statistics.a_2
import interceptor.DeviceInfoHolder

/**
 * The application: it sets the mobile-keys SDK up when the key service is first asked for (MainActivity asks in
 * its onCreate) and gives that key service out. The set-up gives the SDK's manager its context and statistics
 * tracker, configures the SDK with the app's id and the NFC parameters, and registers the opening triggers (tap,
 * twist-and-go, seamless). Once the phone holds keys, readers are scanned for and NFC openings answered.
 */
class WalletApplication : Application(), LorvoTorProvider {

    /** The device details are read once at start, for the requests' header and the settings screen. */
    override fun onCreate() {
        super.onCreate()
        DeviceInfoHolder(this)
    }

    override fun getLorvoTor(): MobileKeyService? {
        val manager = LorvoTorManager.getInstance()
        val api = MobileKeysApi.getInstance()
        // Set-up runs only while the SDK is uninitialised, so later calls to getLorvoTor skip it.
        if (!api.isInitialized) {
            // Context and statistics are set before initialize and before reportAppStarted below.
            manager.context = this
            manager.statistics = a_2(this)
            val apiConfiguration = ApiConfiguration.Builder()
                .setApplicationId(BuildConfig.ORIGO_APP_ID)
                .setApplicationDescription(BuildConfig.ORIGO_APP_ID_DESCRIPTION)
                .setNfcParameters(NfcConfigBuilder().build())
                .build()
            // All three opening triggers go into one scan configuration.
            val triggers = arrayOf(
                TapReaderController(this).createTrigger(),
                TwistAndGoController(this).createTrigger(),
                SeamlessController().createTrigger()
            )
            // Background scanning is allowed, and dual Bluetooth mode is used only where the phone
            // supports it.
            val scanConfiguration = ScanConfiguration.Builder(triggers, BuildConfig.ORIGO_LOCK_SERVICE_CODE)
                .setAllowBackgroundScanning(true)
                .setBluetoothModeIfSupported(BluetoothMode.DUAL)
                .build()
            api.initialize(this, apiConfiguration, scanConfiguration)
            manager.reportAppStarted()
        }
        // This runs on every call, including calls that skipped the set-up, and a null result is
        // returned as is.
        val keyService = manager.initLorvoTor()
        // Scanning and HCE start only when the service lists at least one key. With a null service
        // or no keys, neither starts.
        if (keyService != null && keyService.listLorvoTor().isNotEmpty()) {
            api.readerConnectionController.startScanning()
            api.readerConnectionController.enableHce()
        }
        return keyService
    }
}
