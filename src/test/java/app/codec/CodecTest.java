/*
 * Runs under Robolectric and tests small codec pieces: length counting, key buffer reuse, JSON
 * property lists, session release, signer output size, key derivation and background results. Each
 * test builds its object directly and checks one observable result.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.assaabloy.seos.access.Session;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codec's pieces that the key sessions rest on: lengths, key buffers, sessions, key pairs and background work. */
@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    @Test
    public void encodedLengthCountsTheBytesThatAreWritten() throws IOException {
        DataWriter writer = new DataWriter();
        // The text holds non-ASCII letters, so a length that counted characters instead of written
        // bytes would differ under a multi-byte encoding.
        writer.writeString("Türöffner");
        assertEquals(writer.size(), DataWriter.encodedLength("Türöffner"));
    }

    @Test
    public void keyBufferReloadedWithAShorterValueHoldsOnlyThatValue() {
        KeyBuffer buffer = new KeyBuffer();
        buffer.setBigInteger(BigInteger.valueOf(0x010203));
        // Loading three bytes and then one checks that no byte of the longer value lingers and
        // changes what toBigInteger returns.
        buffer.setBigInteger(BigInteger.valueOf(0x04));
        assertEquals(BigInteger.valueOf(0x04), buffer.toBigInteger());
    }

    @Test
    public void valuesAddedAfterAnEmptyAddAreKept() throws JSONException {
        JSONObject json = new JSONObject();
        PropertyKey key = new PropertyKey() {
            @Override
            public String toString() {
                return "readers";
            }
        };
        JsonPropertyStore store = new JsonPropertyStore(json);
        // A null array first must not leave the key in a state that drops later values.
        store.addValues(key, null);
        store.addValues(key, new Object[]{"Front door"});
        assertEquals("Front door", json.getJSONArray("readers").getString(0));
    }

    @Test
    public void closingASessionThatClosedItselfReleasesTheConnection() {
        boolean[] released = {false};
        // The proxy answers isOpen with false and every other call with null, which models a
        // session that already closed itself.
        Session closed = (Session) Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[]{Session.class},
                (proxy, method, args) -> method.getName().equals("isOpen") ? Boolean.FALSE : null);
        new GuardedSession(() -> released[0] = true, closed).close();
        assertTrue(released[0]);
    }

    @Test
    public void signerWithMessageRecoveryReportsTheKeysBlockSize() {
        RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
        generator.init(RsaKeyImpl.newKeyGenerator((short) 1024, new SecureRandom()));
        CipherAdapter signer = new CipherAdapter((byte) -47);
        signer.init(new RsaKeyImpl((RSAKeyParameters) generator.generateKeyPair().getPublic()), (byte) 2);
        // A 1024-bit modulus gives 1024 / 8 = 128 bytes.
        assertEquals(128, signer.getOutputSize());
    }

    @Test
    public void keyPairForSourcesTakesTheSourcesKeySize() {
        DsaPublicKey publicKey = new DsaPublicKey((short) 512);
        // With a null second argument, deriveKeys must still size the pair from the 512-bit public
        // key and leave its y loaded.
        new ChannelConfig(publicKey, null).deriveKeys();
        assertTrue(publicKey.y.isLoaded());
    }

    @Test
    public void backgroundWorkThatAnswersNullReachesTheResult() {
        List<Object> results = new ArrayList<>();
        // Runnable::run runs the work inline. The main looper is then drained so a result posted
        // there arrives before the count, which must be one even though the work returned null.
        AsyncRunnerKt.executeOn(Runnable::run, () -> null, error -> Unit.INSTANCE, result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }
}
