/*
 * Robolectric tests that set up the mobile-keys SDK as the application does and drive it through
 * its triggers and its NFC service. Several tests expect the run to stop with an exception and use
 * the top stack frame to check which class and method threw it, so they fail if that point moves.
 * The rest check a full result: NFC settings, a seamless opening, a favourite-reader check and an
 * HCE session reported to the handler's owner.
 */
package app.lorvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.ble.trigger.TapReaderController;
import app.ble.trigger.SeamlessController;
import app.ble.trigger.TwistAndGoController;
import app.ble.trigger.TwistAndGoTrigger;
import app.lorvotor.callback.LorvoTorProvider;
import app.nfc.AlwaysAttemptNfc;
import app.nfc.NfcCallback;
import app.nfc.NfcConfigBuilder;
import app.nfc.NfcHandler;
import app.nfc.NfcParametersWrapper;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.LocalMobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;
import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.assaabloy.mobilekeys.api.hce.HceService;
import com.selbevia.origo.api.OrigoReaderConnectionInfoType;
import com.selbevia.origo.api.favoriteReader.FavoriteReaderManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mobile-keys jobs as the program joins them: each runs to its result or to the hidden string that stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileKeysJobsTest {
    /**
     * The command given to the HCE service in nfcSessionReachesTheHandlersOwner.
     */
    private static final byte[] SELECT_SEOS = {0x00, (byte) 0xA4, 0x04, 0x00, 0x0A,
            (byte) 0xA0, 0x00, 0x00, 0x04, 0x40, 0x00, 0x01, 0x01, 0x00, 0x01};

    /**
     * Cast to LorvoTorProvider below, so the application class Robolectric creates must implement
     * that interface.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void keyServiceStopsAtTheManagersHiddenString() {
        // Fetching the key service constructs LorvoTorManager, and its constructor is expected to
        // be the throwing frame.
        Throwable stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> ((LorvoTorProvider) app).getLorvoTor());
        assertStopsIn(stop, LorvoTorManager.class, "<init>");
    }

    @Test
    public void nfcSettingsStopAtTheManufacturerHiddenString() {
        Throwable stop = assertThrows(UnsupportedOperationException.class, () -> new NfcConfigBuilder().build());
        assertEquals("hidden string: NfcConfigBuilder.build", stop.getMessage());
        // Frame 1 being build means the throw comes from a method that build calls directly, not
        // from build itself.
        assertEquals("build", stop.getStackTrace()[1].getMethodName());
    }

    @Test
    public void nfcSettingsWithoutTheManufacturerCheck() {
        NfcConfigBuilder builder = new NfcConfigBuilder();
        // With screenOffEnabled set, build returns a wrapper instead of reaching the throwing
        // step, which is also why setUpSdk sets it.
        builder.screenOffEnabled = true;
        NfcParametersWrapper nfc = builder.build();
        assertTrue(nfc.attemptNfcPredicate() instanceof AlwaysAttemptNfc);
        assertTrue(nfc.attemptNfcPredicate().attemptNfc());
        assertFalse(nfc.attemptNfcWithScreenOff());
        assertEquals(1, nfc.numberOfNfcTransactionsNeeded());
        assertEquals(0, nfc.transactionBackOff());
    }

    @Test
    public void seamlessTriggerOpensAReaderInSeamlessRange() {
        ReaderConnectionController controller = setUpSdk(new SeamlessController().createTrigger());
        Recorder recorder = new Recorder();
        new ReaderConnectionCallback(app).registerReceiver(recorder);
        controller.startScanning();

        // At -75 no event is recorded, but at -60 the reader opens, so the seamless threshold lies
        // between the two values.
        controller.readerInRange("00:11:22:33:44:55", "Lobby", -75);
        // Draining the main looper delivers any events posted there before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.events.isEmpty());

        controller.readerInRange("00:11:22:33:44:66", "Front door", -60);
        shadowOf(Looper.getMainLooper()).idle();
        // A seamless opening is reported as an open followed by a close with status SUCCESS, in
        // that order, with no failure entry.
        assertEquals(List.of("opened Front door SEAMLESS", "closed Front door SEAMLESS SUCCESS"), recorder.events);
    }

    @Test
    public void tapStopsAtTheReadersInRangeHiddenString() {
        ReaderConnectionController controller = setUpSdk(new TapReaderController(app).createTrigger());
        controller.startScanning();
        Throwable stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> controller.readerInRange("00:11:22:33:44:77", "Office", -40));
        assertStopsIn(stop, app.ble.trigger.TapTrigger.class, "decryptText");
    }

    @Test
    public void twistAndGoStopsAtTheFavouriteReadersHiddenString() {
        TwistAndGoTrigger trigger = (TwistAndGoTrigger) new TwistAndGoController(app).createTrigger();
        ReaderConnectionController controller = setUpSdk(trigger);
        controller.startScanning();
        // The twist follows a reader report, and the test expects it to stop in the decode method
        // of the FavoriteReaderManager companion.
        controller.readerInRange("00:11:22:33:44:88", "Garage", -70);
        Throwable stop = assertThrows(ArrayIndexOutOfBoundsException.class, trigger::onTwist);
        assertStopsIn(stop, FavoriteReaderManager.Companion.getClass(), "decode");
        // loadFavorites called on its own also stops with the same exception type.
        assertThrows(ArrayIndexOutOfBoundsException.class, FavoriteReaderManager::loadFavorites);
    }

    @Test
    public void favouriteReaderCheckPassesAListWithAReader() {
        // flowKey is a static counter, so it is reset to 1 before the check. The test passes when
        // verifyNotEmpty returns without throwing for a one-item list.
        FavoriteReaderManager.flowKey = 1;
        FavoriteReaderManager.verifyNotEmpty(List.of("00:11:22:33:44:88"));
    }

    @Test
    public void nfcSessionReachesTheHandlersOwner() {
        setUpSdk(new SeamlessController().createTrigger()).enableHce();
        List<ReaderConnectionInfoType> infos = new ArrayList<>();
        NfcHandler handler = new NfcHandler(app);
        handler.setOwner(new NfcCallback() {
            @Override
            public void logHceSessionInfo(OrigoReaderConnectionInfoType info) {
                infos.add(info.getReaderConnectionInfoType());
            }
        });
        // The handler listens on its own connection callback, which is how session info reaches
        // the owner set above.
        handler.getConnectionCallback().registerReceiver(handler);

        HceService service = Robolectric.setupService(HceService.class);
        // Robolectric's setupService creates the service, and the owner's list is only checked
        // after onDeactivated ends the session.
        byte[] answer = service.processCommandApdu(SELECT_SEOS, null);
        service.onDeactivated(0);

        // The answer must start with 0x90 0x00, and exactly one session report, without error,
        // must reach the owner.
        assertEquals(List.of((byte) 0x90, (byte) 0x00), List.of(answer[0], answer[1]));
        assertEquals(List.of(ReaderConnectionInfoType.INFO_NO_ERROR), infos);
    }

    /** Sets the SDK up as the application would, with these triggers, and gives the phone a key. */
    private ReaderConnectionController setUpSdk(OpeningTrigger... triggers) {
        NfcConfigBuilder nfc = new NfcConfigBuilder();
        nfc.screenOffEnabled = true;
        MobileKeysApi api = MobileKeysApi.getInstance();
        api.initialize(app, new ApiConfiguration.Builder().setNfcParameters(nfc.build()).build(),
                new ScanConfiguration.Builder(triggers, 2).build());
        ((LocalMobileKeys) api.getLorvoTor()).endpointSetup(new MobileKeysCallback() {
            @Override
            public void handleLorvoTorTransactionCompleted() {
            }

            @Override
            public void handleLorvoTorTransactionFailed(MobileKeysException exception) {
                // Any setup failure fails the test with the SDK's exception as its cause.
                throw new AssertionError(exception);
            }
        }, "ABCD-EFGH-1234-5678");
        // Draining the main looper runs setup work queued there before the controller is returned,
        // so a failed setup's AssertionError surfaces in the test.
        shadowOf(Looper.getMainLooper()).idle();
        return api.getReaderConnectionController();
    }

    /**
     * Checks only the top frame, by class name and method name, where <init> names a constructor.
     */
    private static void assertStopsIn(Throwable stop, Class<?> type, String method) {
        StackTraceElement top = stop.getStackTrace()[0];
        assertEquals(type.getName() + "." + method, top.getClassName() + "." + top.getMethodName());
    }

    /**
     * Flattens each callback into a string so a test can compare the whole sequence with one list.
     * Failure entries carry no reader name.
     */
    private static final class Recorder implements ReaderConnectionListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onReaderConnectionOpened(Reader reader, OpeningType openingType) {
            events.add("opened " + reader.getName() + " " + openingType);
        }

        @Override
        public void onReaderConnectionClosed(Reader reader, OpeningResult result) {
            events.add("closed " + reader.getName() + " " + result.getOpeningType() + " " + result.getOpeningStatus());
        }

        @Override
        public void onReaderConnectionFailed(Reader reader, OpeningType openingType, OpeningStatus status) {
            events.add("failed " + openingType + " " + status);
        }
    }
}
