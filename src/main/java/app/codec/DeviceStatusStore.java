/*
 * Keeps per-device settings and answers device questions for the DeviceStatusSource interface.
 * Values live in two stores: a plain preferences file from getDevicePrefs, and an encrypted file
 * opened lazily by getCachedPrefs, which switches to the plain file if encryption setup throws.
 * Construction records a reference time, moves values out of older preference files while the
 * static migrated flag is false, and then may switch on card emulation. Other methods read Build
 * fields, system services, the package manager and library helpers. Checked exceptions from
 * reflective calls leave unchecked through sneakyThrow.
 */
package app.codec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.activity.h_2;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme;
import androidx.security.crypto.MasterKey;

import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.hce.HceService;
import com.assaabloy.mobilekeys.api.util.AndroidComponentUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.UUID;

import kotlinx.coroutines.o_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


/**
 * Writes use commit() rather than apply(), so each write finishes on disk before the call returns.
 * The lint suppression is there for that choice.
 */
@SuppressLint("ApplySharedPref")
public class DeviceStatusStore implements DeviceStatusSource {
    /**
     * These constants are computed once, when the class is initialized, from the XorKey holder
     * values.
     */
    public static final String KEY_CUSTOMER_ID = StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fade9), (char) (XorKeyTwo.value() ^ 0xc160dc9d));
    public static final String KEY_DEVICE_TOKEN = StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad9220), (char) (XorKeyOne.value() ^ 0xe2ad92dc), (char) (XorKeyThree.value() ^ 0x478fad1a));
    public static final String KEY_HCE_ENABLED = StringDecoder.decodeThree("", (char) (XorKeyThree.value() ^ 0x478fad04), (char) (XorKeyThree.value() ^ 0x478fadd4), (char) (XorKeyOne.value() ^ 0xe2ad92d4));
    public static final String KEY_INSTALL_ID = StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dcdb), (char) (XorKeyFour.value() ^ 0xb6197160));
    public static final String KEY_LAST_SYNC = StringDecoder.decodeTwo("", (char) (XorKeyFour.value() ^ 0xb61971a0), (char) (XorKeyFour.value() ^ 0xb6197167));
    public static final String KEY_MODEL_FLAG = StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dc5f), (char) (XorKeyOne.value() ^ 0xe2ad92d6));
    public static final String KEY_NFC_ALIAS = StringDecoder.decodeTwo("", (char) (XorKeyFour.value() ^ 0xb61971ed), (char) (XorKeyFour.value() ^ 0xb6197162));
    public static final String KEY_OS_VERSION = StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fad7d), (char) (XorKeyOne.value() ^ 0xe2ad92d4));
    public static final String KEY_PREFS_FILE = StringDecoder.decodeThree("", (char) (XorKeyFour.value() ^ 0xb61971f3), (char) (XorKeyTwo.value() ^ 0xc160dc54), (char) (XorKeyOne.value() ^ 0xe2ad92d6));
    public static final String KEY_PUSH_TOKEN = StringDecoder.decodeTwo("", (char) (XorKeyFour.value() ^ 0xb619715f), (char) (XorKeyOne.value() ^ 0xe2ad92d3));
    public static final String KEY_SECRET_PREFS = StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad92a8), (char) (XorKeyFour.value() ^ 0xb61971f5), (char) (0xb6197167 ^ XorKeyFour.value()));
    public static final String KEY_SIM_CARRIER = StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dc0b), (char) (XorKeyFour.value() ^ 0xb6197166));
    public static final String KEY_USER_ID = StringDecoder.decodeThree("", (char) (XorKeyThree.value() ^ 0x478fad32), (char) (XorKeyFour.value() ^ 0xb619716b), (char) (XorKeyOne.value() ^ 0xe2ad92d2));
    private static final String LEGACY_KEY = StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad92c0), (char) (XorKeyThree.value() ^ 0x478fad38), (char) (XorKeyFour.value() ^ 0xb6197164));
    private static final Logger LOG = LoggerFactory.getLogger(DeviceStatusStore.class);
    /**
     * This flag is static, so it is shared by every instance in the process. While it is false,
     * each constructor runs the migration again.
     */
    private static boolean migrated = false;
    /**
     * Stays null until the first getCachedPrefs call. After that it holds either the encrypted
     * store or the plain fallback for the rest of this instance's life.
     */
    private SharedPreferences cachedPrefs;
    /**
     * The reference value captured in the constructor. getElapsedSinceInstall subtracts it from a
     * fresh reading.
     */
    private long epochMillis;
    private final Context context;

    public DeviceStatusStore(Context context) {
        // Any Throwable from the steps below, checked or not, is rethrown unchanged through
        // sneakyThrow. A failed construction therefore surfaces the original exception type.
        try {
            // Time source is looked up reflectively; the value is the reference point for elapsed time.
            Method method = Class.forName(StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad9253), (char) (XorKeyTwo.value() ^ 0xc160dc69), (char) (XorKeyOne.value() ^ 0xe2ad92d3))).getMethod(StringDecoder.decodeThree("", (char) (XorKeyThree.value() ^ 0x478fadb6), (char) (XorKeyFour.value() ^ 0xb61971d4), (char) (XorKeyTwo.value() ^ 0xc160dc9d)));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // Reflection wraps the target's own exception, so it is unwrapped here and callers
                // see the real cause.
                throw e.getCause();
            }
            // This is set before anything else so that the elapsed-time baseline is as close as
            // possible to object creation.
            this.epochMillis = (Long) result;
            this.context = context;
            if (!migrated) {
                // Migration runs before HCE activation and before any getter is reachable. Later
                // reads of the device prefs then already see the copied values.
                migrateLegacyPrefs();
            }
            activateHceIfSupported();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds an AES256_GCM master key under keyAlias and opens fileName as encrypted preferences.
     * Key names use AES256_SIV, which is deterministic, so the same name always maps to the same
     * stored entry. Values use AES256_GCM. Keystore or file problems come out as
     * GeneralSecurityException or IOException.
     */
    public static SharedPreferences createEncryptedPrefs(Context context, String keyAlias, String fileName) throws GeneralSecurityException, IOException {
        MasterKey.Builder keyBuilder = new MasterKey.Builder(context, keyAlias);
        keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        return EncryptedSharedPreferences.create(context, fileName, keyBuilder.build(), PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM);
    }

    private SharedPreferences getDevicePrefs() {
        // Mode 0 is private mode, so the file is readable only by this app. Each call asks the
        // Context again instead of caching the instance.
        return this.context.getSharedPreferences(StringDecoder.decodeTwo("", (char) (XorKeyOne.value() ^ 0xe2ad92ac), (char) (XorKeyOne.value() ^ 0xe2ad92d7)), 0);
    }

    // Moves values from the older preference files into the device prefs, then clears and deletes the old files.
    private void migrateLegacyPrefs() {
        // The first legacy file is migrated only if it holds the marker key. If it doesn't, the
        // file is left alone and nothing is written.
        if (this.context.getSharedPreferences(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fadcc), (char) (XorKeyOne.value() ^ 0xe2ad92d8)), 0).contains(StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dc32), (char) (XorKeyFour.value() ^ 0xb619716e)))) {
            SharedPreferences.Editor edit = getDevicePrefs().edit();
            // A missing boolean reads as false, so the copied flag defaults to off.
            boolean legacyFlag = this.context.getSharedPreferences(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fadae), (char) (XorKeyOne.value() ^ 0xe2ad92d6)), 0).getBoolean(StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dcb3), (char) (XorKeyThree.value() ^ 0x478fad1e)), false);
            // The copy is committed before the source is cleared. If the process dies between the
            // two steps, the value exists in both places rather than in neither.
            edit.putBoolean(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dc69), (char) (XorKeyTwo.value() ^ 0xc160dc40), (char) (XorKeyFour.value() ^ 0xb6197162)), legacyFlag).commit();
            // Clearing and then deleting the backing file stops a later run from seeing the marker
            // again and migrating twice.
            this.context.getSharedPreferences(StringDecoder.decodeTwo("", (char) (XorKeyOne.value() ^ 0xe2ad9233), (char) (XorKeyFour.value() ^ 0xb6197165)), 0).edit().clear().commit();
            deleteDataFile(this.context, StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fadef), (char) (XorKeyFour.value() ^ 0xb6197163)), LOG);
        }
        // The second legacy file follows the same copy, clear and delete pattern, but it carries a
        // long value.
        if (this.context.getSharedPreferences(StringDecoder.decodeThree("", (char) (0xc160dc32 ^ XorKeyTwo.value()), (char) (XorKeyFour.value() ^ 0xb6197162), (char) (XorKeyTwo.value() ^ 0xc160dc9b)), 0).contains(StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad924e), (char) (XorKeyThree.value() ^ 0x478fade5), (char) (0xb6197162 ^ XorKeyFour.value())))) {
            SharedPreferences.Editor edit2 = getDevicePrefs().edit();
            // A missing long reads as -1, the same sentinel that getLastSyncTime and getLongValue
            // return for absent data.
            long legacyValue = this.context.getSharedPreferences(StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad9226), (char) (XorKeyTwo.value() ^ 0xc160dce7), (char) (XorKeyOne.value() ^ 0xe2ad92d2)), 0).getLong(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dca1), (char) (XorKeyOne.value() ^ 0xe2ad923c), (char) (XorKeyFour.value() ^ 0xb6197164)), -1L);
            edit2.putLong(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dc18), (char) (XorKeyFour.value() ^ 0xb61971c5), (char) (0xe2ad92d2 ^ XorKeyOne.value())), legacyValue).commit();
            this.context.getSharedPreferences(StringDecoder.decodeThree("", (char) (XorKeyFour.value() ^ 0xb6197127), (char) (XorKeyThree.value() ^ 0x478fad9d), (char) (XorKeyThree.value() ^ 0x478fad18)), 0).edit().clear().commit();
            deleteDataFile(this.context, StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dc83), (char) (XorKeyTwo.value() ^ 0xc160dc99)), LOG);
        }
    }

    /**
     * Removes a preferences data file that sits in a fixed subdirectory next to the app's files
     * directory, with its name derived from str. If the file doesn't exist, the method does
     * nothing. A failed delete raises nothing, so callers cannot tell it happened.
     */
    public static void deleteDataFile(Context context, String str, Logger logger) {
        String dir = context.getFilesDir().getParent() + File.separator + StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad9275), (char) (XorKeyFour.value() ^ 0xb61971e9), (char) (XorKeyThree.value() ^ 0x478fad19));
        File file = new File(dir, o_2.k1(str, StringDecoder.decodeThree("", (char) (XorKeyThree.value() ^ 0x478fad4a), (char) (XorKeyThree.value() ^ 0x478fadf3), (char) (XorKeyFour.value() ^ 0xb6197162))));
        if (file.exists() && !file.delete()) {
            file.getAbsolutePath();
        }
    }

    /**
     * getLongValue and setLongValue both pass their key through here. Any other code that reads
     * these entries must build names the same way, or it will miss them.
     */
    private String prefixKey(String str) {
        return h_2.newBuilder(str).append(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dc67), (char) (XorKeyOne.value() ^ 0xe2ad922a), (char) (XorKeyThree.value() ^ 0x478fad1f))).append(StringDecoder.decodeThree("", (char) (XorKeyFour.value() ^ 0xb61971a4), (char) (XorKeyOne.value() ^ 0xe2ad9241), (char) (XorKeyOne.value() ^ 0xe2ad92d1))).toString();
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        // This is a static helper on a separate private-mode file. It needs no instance, so it can
        // be called before a store exists.
        return context.getSharedPreferences(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fad73), (char) (XorKeyOne.value() ^ 0xe2ad92d4)), 0);
    }

    @Override
    public boolean isHceEnabled() {
        // Reports whether the HceService component is currently enabled in the package manager.
        // That can differ from what activateHceIfSupported decided.
        return AndroidComponentUtil.isComponentEnabled(this.context, HceService.class);
    }

    public void unregisterPrefsListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Listeners see only the plain device prefs. Writes that go through getCachedPrefs to the
        // encrypted store are not reported.
        getDevicePrefs().unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public void setPushToken(String str) {
        // A null token is passed straight to putString.
        getDevicePrefs().edit().putString(StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dc46), (char) (XorKeyThree.value() ^ 0x478fad16)), str).commit();
    }

    @Override
    public void activateHceIfSupported() {
        // Test mode takes precedence: when FeatureFlags.testMode is set, HCE is not activated even
        // on supported hardware.
        if (!FeatureFlags.testMode && HceSupport.isSupported(this.context)) {
            FeatureFlags.activateHce();
        }
    }

    @Override
    public String getDeviceId() {
        // Returns null until some writer has stored the value in the plain device prefs.
        return getDevicePrefs().getString(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fadea), (char) (XorKeyTwo.value() ^ 0xc160dc94)), null);
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decodeTwo("", (char) (XorKeyOne.value() ^ 0xe2ad9265), (char) (XorKeyThree.value() ^ 0x478fad16));
    }

    public EventReporter getLorvoTorApi() {
        // The cast assumes the API's object is an ApiLorvoTor. Any other type throws
        // ClassCastException here. getCachedPrefs null-checks the reporter it gets back.
        return ((ApiLorvoTor) MobileKeysApi.getInstance().getLorvoTor()).getEventReporter();
    }

    @Override
    public void setStoredId(String str) {
        // Goes through getCachedPrefs, so the value lands in the encrypted store when it opens and
        // in the plain file otherwise.
        getCachedPrefs().edit().putString(StringDecoder.decodeTwo("", (char) (XorKeyOne.value() ^ 0xe2ad92d4), (char) (XorKeyThree.value() ^ 0x478fad1a)), str).commit();
    }

    @Override
    public long getLongValue(String str) {
        // Returns -1 when nothing has been stored under the combined key. Callers cannot tell that
        // apart from a stored -1.
        return getDevicePrefs().getLong(prefixKey(str), -1L);
    }

    @Override
    public void setLongValue(String str, long j) {
        // Writes under the same combined key that getLongValue reads, so the pair stays consistent
        // for any str.
        getDevicePrefs().edit().putLong(prefixKey(str), j).commit();
    }

    @Override
    public String getVersionKey() {
        return StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dc68), (char) (XorKeyOne.value() ^ 0xe2ad920d), (char) (XorKeyThree.value() ^ 0x478fad1a));
    }

    @Override
    public boolean isNfcEnabled() {
        NfcAdapter defaultAdapter;
        NfcManager nfcManager = (NfcManager) this.context.getSystemService(StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dce7), (char) (XorKeyTwo.value() ^ 0xc160dc9e)));
        // Returns true only when all three hold: the NFC service exists, it has a default adapter,
        // and that adapter is enabled. Devices without NFC hardware return false instead of
        // throwing.
        return !(nfcManager == null || (defaultAdapter = nfcManager.getDefaultAdapter()) == null || !defaultAdapter.isEnabled());
    }

    // Falls back to the plain device prefs when the encrypted store cannot be opened.
    public SharedPreferences getCachedPrefs() {
        // Lazy and memoized. The fallback is memoized too, so after one failure this instance
        // never retries the encrypted store.
        if (this.cachedPrefs == null) {
            try {
                this.cachedPrefs = getKeyStorePrefs();
            } catch (GeneralSecurityException | IOException e) {
                EventReporter lorvoTorApi = getLorvoTorApi();
                StringDecoder.decodeThree("", (char) (XorKeyThree.value() ^ 0x478fadae), (char) (XorKeyFour.value() ^ 0xb6197101), (char) (XorKeyTwo.value() ^ 0xc160dc9f));
                e.toString();
                if (lorvoTorApi != null) {
                    // The failure is reported only when an event reporter is available. Either
                    // way, execution continues to the plain-prefs fallback.
                    lorvoTorApi.report(new ErrorEvent(e, ErrorEvent.Kind.ENCRYPTED_PREFS_FAILURE));
                }
                // From here on, every cached-prefs read and write for this instance goes to the
                // unencrypted device prefs.
                this.cachedPrefs = getDevicePrefs();
            }
        }
        return this.cachedPrefs;
    }

    @Override
    public boolean isTestMode() {
        // This reads a static flag, so every instance reports the same value.
        return FeatureFlags.testMode;
    }

    @Override
    public String getStoredId() {
        return getCachedPrefs().getString(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fadd4), (char) (XorKeyTwo.value() ^ 0xc160dc9c)), null);
    }

    @Override
    public boolean hasSystemFeatureReflect() {
        try {
            Method method = Class.forName(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fadd7), (char) (XorKeyThree.value() ^ 0x478fad19))).getMethod(StringDecoder.decodeThree("", (char) (XorKeyFour.value() ^ 0xb61971f2), (char) (XorKeyThree.value() ^ 0x478fad34), (char) (XorKeyOne.value() ^ 0xe2ad92d1)));
            Object result;
            try {
                // The reflected method is invoked on the Context. Its result is cast to
                // PackageManager, so a different return type would throw ClassCastException
                // through sneakyThrow.
                result = method.invoke(this.context, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Returns the package manager's answer for one fixed feature name.
            return ((PackageManager) result).hasSystemFeature(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dc8e), (char) (XorKeyOne.value() ^ 0xe2ad92d8), (char) (XorKeyOne.value() ^ 0xe2ad92d5)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public void setEnabledFlag(boolean z) {
        // Written to the plain device prefs, so registered listeners are told about it.
        getDevicePrefs().edit().putBoolean(StringDecoder.decodeTwo("", (char) (XorKeyTwo.value() ^ 0xc160dcb1), (char) (XorKeyOne.value() ^ 0xe2ad92d7)), z).commit();
    }

    @Override
    public long getLastSyncTime() {
        // Returns -1 when the entry is absent, which includes the case where migration found no
        // legacy value.
        return getDevicePrefs().getLong(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dc00), (char) (XorKeyOne.value() ^ 0xe2ad927c), (char) (XorKeyThree.value() ^ 0x478fad1b)), -1L);
    }

    @Override
    public String getProvisionedKey() {
        try {
            Method method = Class.forName(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dc91), (char) (XorKeyFour.value() ^ 0xb6197163), (char) (XorKeyFour.value() ^ 0xb6197167))).getMethod(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fad6c), (char) (XorKeyThree.value() ^ 0x478fad1f)));
            Object result;
            try {
                result = method.invoke(this.context, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Returns versionName from the PackageInfo of a fixed package name, using flags 0.
            return ((PackageManager) result).getPackageInfo(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fad6e), (char) (0xb6197163 ^ XorKeyFour.value())), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            // A missing package gives a fixed fallback string instead of an exception. Any other
            // failure still propagates through sneakyThrow.
            return StringDecoder.decodeThree("", (char) (XorKeyFour.value() ^ 0xb61971cd), (char) (XorKeyThree.value() ^ 0x478fadd4), (char) (XorKeyOne.value() ^ 0xe2ad92d0));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public String getDeviceName() {
        // Returns null when nothing is stored. The read may come from either backing store,
        // depending on how getCachedPrefs resolved.
        return getCachedPrefs().getString(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dcc2), (char) (XorKeyOne.value() ^ 0xe2ad92ae), (char) (XorKeyTwo.value() ^ 0xc160dc9b)), null);
    }

    @Override
    public long getElapsedSinceInstall() {
        try {
            Method method = Class.forName(StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad920d), (char) (XorKeyOne.value() ^ 0xe2ad9238), (char) (XorKeyFour.value() ^ 0xb6197161))).getMethod(StringDecoder.decodeThree("", (char) (XorKeyFour.value() ^ 0xb61971bc), (char) (XorKeyTwo.value() ^ 0xc160dc61), (char) (XorKeyTwo.value() ^ 0xc160dc9f)));
            Object result;
            try {
                result = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This measures against the value captured when this instance was constructed, not
            // against a persisted time. For example, a baseline of 1000 and a current reading of
            // 1500 return 500, and a new instance starts again from zero.
            return (Long) result - this.epochMillis;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public SharedPreferences getKeyStorePrefs() throws GeneralSecurityException, IOException {
        // Each call builds a fresh encrypted prefs object. getCachedPrefs calls it only once per
        // instance.
        return createEncryptedPrefs(this.context, StringDecoder.decodeTwo("", (char) (XorKeyOne.value() ^ 0xe2ad92aa), (char) (XorKeyTwo.value() ^ 0xc160dc99)), StringDecoder.decodeTwo("", (char) (XorKeyFour.value() ^ 0xb61971b0), (char) (XorKeyOne.value() ^ 0xe2ad92d0)));
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public void setCustomerName(String str) {
        SharedPreferences.Editor edit = getCachedPrefs().edit();
        (str == null ? edit.remove(StringDecoder.decodeThree("", (char) (XorKeyTwo.value() ^ 0xc160dcb5), (char) (XorKeyThree.value() ^ 0x478fad6f), (char) (XorKeyOne.value() ^ 0xe2ad92d6))) : edit.putString(StringDecoder.decodeTwo("", (char) (XorKeyOne.value() ^ 0xe2ad92b1), (char) (XorKeyFour.value() ^ 0xb6197161)), str)).commit();
    }

    @Override
    public boolean supportsBle() {
        return BleSupportHelper.supportsBle(this.context);
    }

    @Override
    public String getOsVersion() {
        // The result is a fixed prefix followed by Build.VERSION.RELEASE.
        return o_2.l1(StringDecoder.decodeThree("", (char) (XorKeyOne.value() ^ 0xe2ad92ce), (char) (XorKeyFour.value() ^ 0xb61971cb), (char) (XorKeyOne.value() ^ 0xe2ad92d4))).append(Build.VERSION.RELEASE).toString();
    }

    @Override
    public boolean isPrefFlagSetStored() {
        // Defaults to false when absent. Migration may have seeded this from a legacy file.
        return getDevicePrefs().getBoolean(StringDecoder.decodeThree("", (char) (XorKeyThree.value() ^ 0x478fad3e), (char) (XorKeyTwo.value() ^ 0xc160dc98), (char) (XorKeyTwo.value() ^ 0xc160dc9f)), false);
    }

    public void registerPrefsListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        getDevicePrefs().registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public String getCustomerName() {
        return getCachedPrefs().getString(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fad90), (char) (XorKeyOne.value() ^ 0xe2ad92d4)), null);
    }

    @Override
    public String getSimCarrierName() {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(StringDecoder.decodeTwo("", (char) (XorKeyFour.value() ^ 0xb619718f), (char) (XorKeyThree.value() ^ 0x478fad1a)));
        // When there is no telephony service or the operator name is empty, a fixed fallback
        // string is returned instead of an empty value.
        return (telephonyManager == null || telephonyManager.getSimOperatorName().isEmpty()) ? StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fad39), (char) (XorKeyFour.value() ^ 0xb6197164)) : telephonyManager.getSimOperatorName();
    }

    @Override
    public String createInstallId() {
        // Each call generates a new random UUID and overwrites any previously stored one. Callers
        // that need a stable id must call this only once.
        String uuid = UUID.randomUUID().toString();
        getCachedPrefs().edit().putString(StringDecoder.decodeTwo("", (char) (XorKeyThree.value() ^ 0x478fad73), (char) (XorKeyThree.value() ^ 0x478fad16)), uuid).commit();
        return uuid;
    }

    /**
     * Because of type erasure, the cast to T does nothing at runtime. The original Throwable is
     * thrown unchanged, while the compiler treats T as unchecked. The RuntimeException return type
     * lets call sites write "throw sneakyThrow(th)" so that their paths type-check.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
