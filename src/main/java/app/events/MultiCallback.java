/*
 * Bundles many unrelated callbacks and helpers into one class whose role is set by mode and two
 * untyped slots, first and second. Each constructor, or init for EC key generation, sets the mode
 * and fills the slots for one role. Roles include an EditText with its emoji helper, gradient
 * colour stops, a Tink key manager, an HTTP callback and a Play services availability cache.
 * onFailure, onResponse and toString branch on mode. Every other method just casts the slots to
 * the types its role needs, so calling a method of another role fails with ClassCastException or
 * NullPointerException. Some roles need a call order, such as init before generateKeyPair, or
 * addEntry before toString.
 */
package app.events;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.security.keystore.KeyGenParameterSpec;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.elririo.wallet.model.LoginErrorResponse;
import com.elririo.wallet.model.LoginResponse;
import com.elririo.wallet.model.SelfServiceLinks;
import com.elririo.wallet.model.SsoResponse;
import com.elririo.wallet.ui.home.GetUserCallback;
import com.elririo.wallet.ui.login.LoginActivity;
import com.elririo.wallet.ui.selfService.SelfServiceViewModel;
import com.alertenterprise.android.wallet.R;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.gson.internal.UnsafeAllocator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.AesGcmSivParameters.Variant;
import app.api.ErrorDialogHost;
import app.api.PendingCallTracker;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GoogleApiAvailability;
import app.common.CallbackRunnable;
import app.core.Releasable;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.WNafUtil;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import app.fontrequest.TypefaceResult;
import app.fontrequest.TypefaceRetrievedRunnable;
import app.fonts.SharedHelpers;
import androidx.core.graphics.Insets;
import app.http.HttpCallback;
import app.http.HttpResponse;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.google.crypto.tink.internal.KeyTypeManager;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import com.google.android.material.internal.ViewUtils;
import org.bouncycastle.util.BigIntegers;
import app.otp.ErrorRunnable;
import app.otp.LoginErrorRunnable;
import app.otp.ValidateOtpClickListener;
import app.parcel.AbstractSharedFlow;
import app.range.RangeEndpoint;
import app.resource.ReleasableResource;
import app.config.AppConfig;
import app.sso.SsoViewModel;
import app.status.StatusResultCallback;
import app.status.GalveLiaClient;
import app.status.GalveLiaServiceProxy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import app.transition.TaskRunnable;

public final class MultiCallback implements Releasable, HttpCallback, OnCompleteListener, RemoteCall, OnApplyWindowInsetsListener,
        com.google.gson.internal.ObjectConstructor, AsymmetricCipherKeyPairGenerator, ECConstants {

    /**
     * Selects the role. Values include 1 emoji EditText, 3 CardView, 4 gradient, 6 and 7 and 16
     * the toString variants, 15 dialog, 17 availability cache, 19 range, 22 key manager, 23
     * builder state and 24 keystore. For onResponse and onFailure, 9, 10 and 11 pick their own
     * branches and any other value takes the default branch.
     */
    public int mode;
    /**
     * Primary slot, whose type depends on mode: for example the EditText in mode 1, the colour
     * int[] in mode 4, the SparseIntArray in mode 17, or the EC domain parameters after init.
     */
    public Object first;
    /**
     * Secondary slot, typed by mode like first: for example the EmojiEditTextHelper in mode 1, the
     * position float[] in mode 4, or the SecureRandom after init.
     */
    public Object second;

    /**
     * Starts a toString helper: second is the object whose simple class name heads the output, and
     * first collects the entries addEntry appends.
     */
    public MultiCallback(Object object) {
        this.mode = 16;
        AbstractSharedFlow.checkNotNull(object);
        this.second = object;
        // A raw ArrayList that addEntry fills with "name=value" strings and toString reads back in
        // insertion order.
        this.first = new ArrayList();
    }
    /**
     * Pairs the EditText in first with an EmojiEditTextHelper built on it in second;
     * wrapKeyListener, applyStyleAttributes and wrapInputConnection rely on this layout.
     */
    public MultiCallback(EditText editText) {
        this.mode = 1;
        this.first = editText;
        this.second = new EmojiEditTextHelper(editText);
    }

    /**
     * Copies two parallel lists into arrays, so colour i sits at position i. positions needs at
     * least colors.size() entries or ArrayList.get throws IndexOutOfBoundsException, extra
     * positions are ignored, and a null element fails on unboxing with NullPointerException.
     */
    public MultiCallback(ArrayList colors, ArrayList positions) {
        int size = colors.size();

        this.mode = 4;
        this.first = new int[size];
        this.second = new float[size];

        for(int index = 0; index < size; ++index) {
            ((int[])this.first)[index]  = ((Integer) colors.get(index)).intValue();
            ((float[])this.second)[index] = ((Float) positions.get(index)).floatValue();
        }
    }

    /**
     * Two stops at the ends, e.g. (red, blue) gives colours {red, blue} at positions {0.0, 1.0}.
     */
    public MultiCallback(int startColor, int endColor) {
        this.mode = 4;
        this.first = new int[]{startColor, endColor};
        this.second = (new float[]{0.0F, 1.0F});
    }

    /**
     * Three stops with the centre colour halfway, at positions {0.0, 0.5, 1.0}.
     */
    public MultiCallback(int startColor, int centerColor, int endColor) {
        this.mode = 4;
        this.first = (new int[]{startColor, centerColor, endColor});
        this.second = (new float[]{0.0F, 0.5F, 1.0F});
    }

    /**
     * Stores lower in first and upper in second; a null for either endpoint throws
     * NullPointerException through throw null before anything is stored.
     */
    public MultiCallback(RangeEndpoint lower, RangeEndpoint upper) {
        this.mode = 19;
        if (lower != null) {
            if (upper != null) {
                if (!(0.0F <= 0.0F)) {
                    throw new IllegalArgumentException();
                } else {
                    this.first = lower;
                    this.second = upper;
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    /**
     * dismissDialog reads the helper's own second field as an ErrorDialogHost and dismisses the
     * dialog held in first.
     */
    public MultiCallback(androidx.appcompat.widget.DispatchRunnable helper, AlertDialog dialog) {
        this.mode = 15;
        this.second = helper;
        this.first = dialog;
    }

    /**
     * For roles with no typed constructor, the caller picks the mode and fills both slots with the
     * layout that role's methods cast to. onComplete, for example, needs a PendingCallTracker in
     * second and the TaskCompletionSource in first.
     */
    public MultiCallback(Object firstObject, int type, Object secondObject) {
        this.mode = type;
        this.first = firstObject;
        this.second = secondObject;

    }

    /**
     * Same as the constructor above, but second comes before first in the parameter list, so the
     * argument order at each call site decides which slot gets which object.
     */
    public MultiCallback(Object secondObject, Object firstObject, int type) {
        this.mode = type;
        this.second = secondObject;
        this.first = firstObject;
    }

    /**
     * In mode 7, toString reports this alias and whether the AndroidKeyStore currently holds an
     * entry under it.
     */
    public MultiCallback(String keyAlias, KeyGenParameterSpec spec) {
        this.mode = 7;
        this.first = keyAlias;
        this.second = spec;
    }

    /**
     * Accepts the manager only if its supportedPrimitives contain primitiveClass, while Void.class
     * passes without that check. Otherwise it throws IllegalArgumentException naming both, so
     * newKeyData never runs with a mismatched pair.
     */
    public MultiCallback(KeyTypeManager keyManager, Class primitiveClass) {
        super();
        this.mode = 22;
        if (keyManager.supportedPrimitives().contains(primitiveClass) || Void.class.equals(primitiveClass)) {
            this.first = keyManager;
            this.second = primitiveClass;
        }
        else {
            throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", keyManager.toString(), primitiveClass.getName()));
        }
    }

    /**
     * first stays null; isCornerOverlapPrevented and setCardShadowPadding read the card from
     * second.
     */
    public MultiCallback(CardView cardView) {
        super();
        this.mode = 3;
        this.second = cardView;
    }

    /**
     * Prepares getCachedValue: first maps a minimum APK version to its availability result, and
     * second is the shared GoogleApiAvailability instance. The argument is not read.
     */
    public MultiCallback(androidx.activity.h_2 unused) {
        super();
        GoogleApiAvailabilityLight checker = GoogleApiAvailability.getInstance();
        this.mode = 17;
        this.first = new SparseIntArray();
        this.second = checker;
    }

    /**
     * Mode 23 is not 24, so the variant starts as NO_PREFIX and the key size as null.
     * buildParameters fails until a size is stored in first.
     */
    public MultiCallback(BuilderTag tag) {
        this(23, (androidx.activity.h_2)null);
    }

    /**
     * Sets only the mode and leaves both slots null, so the caller must fill them before calling
     * any method that casts them.
     */
    public MultiCallback(int mode, ModeTag tag) {
        this.mode = mode;
    }

    /**
     * Mode 24 puts a loaded AndroidKeyStore in second and leaves first null; every other mode gets
     * the builder defaults described above.
     */
    public MultiCallback(int mode, androidx.activity.h_2 unused) {
        this.mode = mode;
        if(mode != 24) {
            this.second = Variant.NO_PREFIX;
            this.first = null;
        } else {
            this.second = null;
            this.first = null;

            try {
                // An AndroidKeyStore must be loaded, here with load(null), before it can be
                // queried. Failure to get or load it becomes IllegalStateException, so
                // construction fails instead of leaving an unusable store.
                this.second = KeyStore.getInstance("AndroidKeyStore");
                ((KeyStore)this.second).load(null);
            } catch (GeneralSecurityException | IOException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    /**
     * Drops the finished task's source from the tracker's pendingSources whether the task
     * succeeded, failed or was cancelled, because the task's result is never inspected.
     */
    @Override
    public final void onComplete(Task task) {
        ((PendingCallTracker)this.second).pendingSources.remove((TaskCompletionSource)this.first);
    }

    /**
     * Requires init first: first holds the domain parameters and second the SecureRandom.
     * minWeight is a quarter of the order's bit length, e.g. 64 for a 256-bit order. The loop
     * repeats until a draw passes.
     */
    @Override
    public final AsymmetricCipherKeyPair generateKeyPair() {
        BigInteger order = ((ECDomainParameters)this.first).getN();
        int bitLength = order.bitLength();
        int minWeight = bitLength >>> 2;
        BigInteger secret;
        // Draw until the secret lies in [1, order) and has enough non-zero NAF digits
        do {
            // The draw has bitLength random bits, so values at or above the order can come out;
            // the loop condition rejects those along with zero and low-weight draws.
            secret = BigIntegers.createRandomBigInteger(bitLength, (SecureRandom)this.second);
        } while (secret.compareTo(ECConstants.ONE) < 0 || secret.compareTo(order) >= 0
                || WNafUtil.getNafWeight(secret) < minWeight);
        // The public point is the generator G multiplied by the secret, and both halves of the
        // pair carry the same domain parameters from first.
        ECPoint publicPoint = new FixedPointCombMultiplier().multiply(((ECDomainParameters)this.first).getG(), secret);
        return new AsymmetricCipherKeyPair(new ECPublicKeyParameters(publicPoint, (ECDomainParameters)this.first),
                new ECPrivateKeyParameters(secret, (ECDomainParameters)this.first));
    }

    /**
     * A NumberKeyListener is returned unwrapped, and any other listener, null included, is handed
     * to the emoji helper to wrap.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener instanceof NumberKeyListener ? keyListener : ((EmojiEditTextHelper)this.second).getKeyListener(keyListener);
    }

    public final boolean isCornerOverlapPrevented() {
        return ((CardView)this.second).getPreventCornerOverlap();
    }

    /**
     * Reads emojiCompatEnabled from the AppCompatTextView styleable using the EditText's context,
     * and enables the helper when the attribute is absent. The TypedArray is recycled in finally
     * even if reading throws.
     */
    public final void applyStyleAttributes(AttributeSet attrs, int defStyleAttr) {
        boolean emojiEnabled = true;
        TypedArray array = ((EditText)this.first).getContext().obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            if(array.hasValue(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                emojiEnabled = array.getBoolean(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled, true);
            }
        }
        finally {
            array.recycle();
        }

        ((EmojiEditTextHelper)this.second).setEnabled(emojiEnabled);
    }

    /**
     * Parses the serialized format with the manager's key factory, validates it, creates a key and
     * wraps it as KeyData with the manager's type URL, the key's serialized bytes and its key
     * material type. A malformed format becomes GeneralSecurityException "Unexpected proto", and
     * other GeneralSecurityExceptions pass through uncaught.
     */
    public final KeyData newKeyData(ByteString serializedKeyFormat) throws GeneralSecurityException {
        try {
            KeyTypeManager.KeyFactory factory = ((KeyTypeManager)this.first).keyFactory();
            MessageLite keyFormat = factory.parseKeyFormat(serializedKeyFormat);
            // Validation runs before createKey, so a format the factory rejects never produces a
            // key.
            factory.validateKeyFormat(keyFormat);
            MessageLite key = factory.createKey(keyFormat);
            KeyData.Builder builder = KeyData.newBuilder();
            String typeUrl = ((KeyTypeManager)this.first).getKeyType();
            builder.setTypeUrl(typeUrl);
            ByteString value = key.toByteString();
            builder.setValue(value);
            KeyData.KeyMaterialType materialType = ((KeyTypeManager)this.first).keyMaterialType();
            builder.setKeyMaterialType(materialType);
            return builder.build();
        }
        catch(InvalidProtocolBufferException exception) {
            throw new GeneralSecurityException("Unexpected proto", exception);
        }
    }

    /**
     * A null connection returns null without calling the helper; otherwise the helper wraps it
     * using editorInfo.
     */
    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper helper = (EmojiEditTextHelper)this.second;
        InputConnection wrapped;
        if (inputConnection == null) {
            wrapped = null;
        } else {
            wrapped = helper.onCreateInputConnection(inputConnection, editorInfo);
        }
        return wrapped;
    }

    /**
     * Builds the entry by string concatenation, e.g. addEntry(3, "size") adds "size=3", and a null
     * value prints as "null". Duplicates are kept in insertion order.
     */
    public final void addEntry(Object value, String name) {
        ((List)this.first).add(name + "=" + value);
    }

    /**
     * Creates an instance of the Class in first through Gson's UnsafeAllocator, which bypasses
     * constructors. Any failure is rethrown as a RuntimeException carrying the cause.
     */
    @Override
    public final Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(((Class)this.first));
        }
        catch(Exception exception) {
            throw new RuntimeException("Unable to create instance of " + (Class)this.first + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception);
        }
    }

    /**
     * Both checks throw before anything is built. The size is passed to the builder in bytes, e.g.
     * 32 for a 256-bit key, together with the variant from second.
     */
    public final AesGcmSivParameters buildParameters() throws GeneralSecurityException {
        Integer keySize = (Integer)this.first;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (this.second == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant((Variant)this.second).build();
    }

    /**
     * Must run before generateKeyPair. It overwrites both slots with the SecureRandom and the
     * domain parameters, and a parameters object that is not ECKeyGenerationParameters fails the
     * cast with ClassCastException.
     */
    @Override
    public final void init(KeyGenerationParameters parameters) {
        ECKeyGenerationParameters ecParameters = (ECKeyGenerationParameters)parameters;
        this.second = ecParameters.getRandom();
        this.first = ecParameters.getDomainParameters();
    }

    /**
     * A nonzero resultCode posts the failure callback carrying that code, and zero posts the
     * retrieved typeface. Both go through the Handler in second, so the FontRequestCallback in
     * first runs on that handler's thread rather than the caller's.
     */
    public final void dispatchResult(TypefaceResult result) {
        if(result.resultCode != 0) {
            ((Handler)this.second).post(new CallbackRunnable(this, ((FontRequestCallback)this.first), result.resultCode, 4));
            return;
        }
        ((Handler)this.second).post(new TypefaceRetrievedRunnable( this,  ((FontRequestCallback)this.first),  result.typeface, 0));
    }

    /**
     * Because a copy is passed, changes the listener in first makes do not alter the padding kept
     * in second, and each insets pass starts from that stored padding.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // A new RelativePadding built from the stored one is passed on every call.
        return ((ViewUtils.OnApplyWindowInsetsListener)this.first).onApplyWindowInsets(view, insets, new ViewUtils.RelativePadding(((ViewUtils.RelativePadding)this.second)));
    }

    /**
     * Mode 9 only logs. Mode 10 restores the OTP screen so the user can retry. Mode 11 and every
     * other mode show a toast through the application context of the Context held in first.
     */
    @Override
    public final void onFailure(IOException exception) {
        switch(this.mode) {
            case 9: {
                Log.i("g", "getUserImage()  error" + exception.getLocalizedMessage());
                return;
            }
            case 10: {
                // runOnUiThread keeps these view changes on the UI thread whatever thread delivers
                // the failure, in order: the error runnable, hiding the progress bar, then making
                // submit clickable again.
                Log.i("ContentValues", "onFailure:-> invalidate OTP");
                ((ValidateOtpClickListener)this.second).activity.runOnUiThread(new ErrorRunnable(this,1));
                ((ValidateOtpClickListener)this.second).activity.runOnUiThread(() -> ((ValidateOtpClickListener)this.second).progressBar.setVisibility(View.GONE));
                ((ValidateOtpClickListener)this.second).activity.runOnUiThread(() -> ((ValidateOtpClickListener)this.second).submitButton.setClickable(true));
                return;
            }
            case 11: {
                SharedHelpers.showToast(((Context)this.first).getApplicationContext(), "Could Not get routes please retry");
                Log.i("ContentValues", "onFailure: Could not get routes");
                return;
            }
            default: {
                Log.i("c", "onFailure");
                SharedHelpers.showToast(((Context)this.first).getApplicationContext(), "There has been a problem");
            }
        }
    }

    /**
     * Same mode split as onFailure: 9 caches and publishes the user image, 10 completes the OTP
     * login, 11 loads self-service routes, and any other mode reads an SSO token into the view
     * model in second.
     */
    @Override
    public final void onResponse(HttpResponse response) {
        boolean successful = response.successful;
        int code = response.code;
        switch(this.mode) {
            case 9: {
                Bitmap bitmap;
                if(successful) {
                    // Success caches the downloaded image and failure, or a body that is no image,
                    // caches the default drawable. Either way the bitmap is published afterwards.
                    Log.i("g", "Caching the image");
                    bitmap = BitmapFactory.decodeStream(response.body.source().inputStream());
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(((GetUserCallback)this.second).context.getResources(), R.drawable.default_user_image);
                    }
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The image is cached as Base64 text of a PNG under ImageBitmapCache in the
                    // preferences held in first. PNG ignores the quality value 100, and apply
                    // writes in the background.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    String encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    SharedPreferences.Editor editor = ((SharedPreferences)this.first).edit();
                    editor.putString("ImageBitmapCache", encodedImage);
                    editor.apply();

                } else {
                    Log.i("g", "onResponse: " + code + " " + response + " " + response.message);
                    Log.i("g", "Getting the default image " + code);
                    bitmap = BitmapFactory.decodeResource(((GetUserCallback)this.second).context.getResources(), R.drawable.default_user_image);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    String encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    SharedPreferences.Editor editor = ((SharedPreferences)this.first).edit();
                    editor.putString("ImageBitmapCache", encodedImage);
                    editor.apply();
                    Log.i("g", "onResponse: failure Default user image value  " + bitmap);

                }

                ((GetUserCallback)this.second).homeViewModel.bitmap.postValue(bitmap);
                return;
            }
            case 10: {
                if(!successful) {
                    Log.i("ContentValues", "onResponse: " + code);
                    // Unauthorized: the temporary environment and token are cleared,
                    // biometric and skip-login are turned off, and the user is sent back to login.
                    if(code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        SharedPreferences.Editor editor = ((ValidateOtpClickListener)this.second).preferences.edit();
                        editor.remove("TemporaryEnvironmentName");
                        editor.remove("TemporaryEnvironmentURL");
                        editor.putString("TemporaryAccessToken", "{}");
                        editor.putString("SkipLoginNextTime", "FALSE");
                        editor.putString("AllowBiometricLogin", "FALSE");
                        editor.apply();
                        ((ValidateOtpClickListener)this.second).activity.startActivity(new Intent(((ValidateOtpClickListener)this.second).activity, LoginActivity.class));
                        ((ValidateOtpClickListener)this.second).activity.runOnUiThread(new ErrorRunnable(this,0));

                    } else {
                        // Any failure other than 401 is parsed as LoginErrorResponse and shown by
                        // LoginErrorRunnable on the UI thread, which also gets the OTP input,
                        // progress bar and submit button to reset.
                        LoginErrorResponse loginErrorResponse = new com.google.gson.Gson().fromJson(response.requireBody().string(), LoginErrorResponse.class);
                        ((ValidateOtpClickListener)this.second).activity.runOnUiThread(new LoginErrorRunnable(this, ((ValidateOtpClickListener)this.second).otpInput, loginErrorResponse, ((ValidateOtpClickListener)this.second).progressBar, ((ValidateOtpClickListener)this.second).submitButton));

                    }
                } else {
                    LoginResponse loginResponse = new com.google.gson.Gson().fromJson(response.requireBody().string(), LoginResponse.class);
                    SharedPreferences.Editor editor = ((ValidateOtpClickListener)this.second).preferences.edit();
                    editor.putString("TokenInformation", new com.google.gson.Gson().toJson(loginResponse));
                    // The environment picked before the OTP step is copied to the permanent
                    // EnvironmentName and EnvironmentURL keys; a missing value is stored as the
                    // text "null".
                    String environmentUrl = ((ValidateOtpClickListener)this.second).preferences.getString("TemporaryEnvironmentURL", "null");
                    editor.putString("EnvironmentName", ((ValidateOtpClickListener)this.second).preferences.getString("TemporaryEnvironmentName", "null"));
                    editor.putString("EnvironmentURL", environmentUrl);
                    // Expiry is stored as epoch millis 60 seconds before the server lifetime ends.
                    // For example, expiresIn 3600 at time T gives T plus 3540 seconds, and a null
                    // expiresIn throws on longValue.
                    editor.putLong("TokenExpiryTime", Instant.now().plus(Duration.ofSeconds(loginResponse.getExpiresIn().longValue() - 60L)).toEpochMilli());
                    // first holds a Boolean: true turns on both biometric login and skip-login
                    // next time, false turns both off, and a null would throw on unboxing.
                    if((Boolean)this.first) {
                        editor.putString("AllowBiometricLogin", "TRUE");
                        editor.putString("SkipLoginNextTime", "TRUE");
                    } else {
                        editor.putString("AllowBiometricLogin", "FALSE");
                        editor.putString("SkipLoginNextTime", "FALSE");
                    }

                    editor.apply();
                    // The follow-up runs on the main looper with the response, posted after the
                    // preference edits have been applied.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 13, response));
                    AppConfig.session = null;

                }
                return;
            }
            case 11: {
                if(successful) {
                    // The routes are kept twice: as JSON text in routesJson and as a value posted to
                    // routes.
                    SelfServiceLinks selfServiceLinks = new com.google.gson.Gson().fromJson(response.requireBody().string(), SelfServiceLinks.class);
                    ((SelfServiceViewModel)this.second).routesJson = new com.google.gson.Gson().toJson(selfServiceLinks.getRoutes());
                    ((SelfServiceViewModel)this.second).routes.postValue(selfServiceLinks.getRoutes());

                } else {
                    Log.i("ContentValues", "onResponse: unsuccessful response for routes" + code);
                    SharedHelpers.showToast(((Context)this.first).getApplicationContext(), "Could Not get routes please retry");

                }
                return;
            }
            default: {
                Log.i("c", "onResponse: " + code);
                String token;
                if(successful) {
                    Log.i("c", "onResponseSuccess:->getting token ");
                    // The token comes from data.ssoToken of the parsed body; a body without data
                    // makes getData return null and getSsoToken throw NullPointerException.
                    SsoResponse ssoResponse = new com.google.gson.Gson().fromJson(response.requireBody().string(), SsoResponse.class);
                    token = ssoResponse.getData().getSsoToken();
                    Log.i("c", "onResponse: token received");
                    ((SsoViewModel)this.second).token.postValue(token);

                } else {
                    Log.i("c", "onResponseUnsuccessful:-> " + code);
                    SharedHelpers.showToast(((Context)this.first).getApplicationContext(), "There has been a problem");

                }
                return;
            }
        }
    }

    /**
     * Delegates to the ReleasableResource held in first.
     */
    @Override
    public final void release() {
        ((ReleasableResource)this.first).release();
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave a method that
     * declares none. The RuntimeException return type lets callers write throw sneakyThrow(...) so
     * the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    @Override
    public final String toString() {
        // Mode 6 prints two Insets as Bounds, 7 a master-key description, and 16 the collected
        // entries; any other mode falls back to Object.toString.
        switch(this.mode) {
            case 6: {
                return "Bounds{lower=" + ((Insets)this.first) + " upper=" + ((Insets)this.second) + "}";
            }
            case 7: {
                // The keystore is opened afresh on each call, and any keystore error is swallowed
                // and shown as false, e.g. "MasterKey{keyAlias=k, isKeyStoreBacked=false}".
                boolean isKeyStoreBacked = false;
                StringBuilder stringBuilder = new StringBuilder("MasterKey{").append("keyAlias=").append(((String)this.first)).append(", ").append("isKeyStoreBacked=");
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    isKeyStoreBacked = keyStore.containsAlias((String)this.first);
                }
                catch(KeyStoreException | NoSuchAlgorithmException | IOException | CertificateException keyStoreException) {
                }

                stringBuilder.append(isKeyStoreBacked);
                stringBuilder.append("}");
                return stringBuilder.toString();
            }
            case 16: {
                // Entries are joined with ", " between braces, e.g. second a Foo with entries
                // size=3 and name=x gives "Foo{size=3, name=x}", and with no entries just "Foo{}".
                StringBuilder stringBuilder = new StringBuilder(100);
                stringBuilder.append(this.second.getClass().getSimpleName());
                stringBuilder.append('{');
                int size = ((List)this.first).size();
                for(int i = 0; i < size; ++i) {
                    stringBuilder.append((String)((List)this.first).get(i));
                    if(i < size - 1) {
                        stringBuilder.append(", ");
                    }
                }
                stringBuilder.append('}');
                return stringBuilder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Sends one binder transaction to the client's service carrying the string in second and a
     * callback bound to the given TaskCompletionSource, through which the remote side reports
     * back.
     */
    @Override
    public final void accept(Object apiClient, Object source) {
        try {
            GalveLiaClient client = (GalveLiaClient)apiClient;
            GalveLiaServiceProxy proxy = (GalveLiaServiceProxy)client.getService();
            StatusResultCallback statusResultCallback = new StatusResultCallback(((TaskCompletionSource)source));
            Parcel data = Parcel.obtain();
            // The interface token must be written first so the receiving side can check which
            // interface the call is for, followed by the arguments in the order the remote
            // expects.
            data.writeInterfaceToken("com.google.android.gms.galvelia.internal.IGalveLiaService");
            data.writeString(((String)this.second));
            data.writeStrongBinder(statusResultCallback);
            Parcel reply = Parcel.obtain();
            try {
                proxy.remote.transact(61, data, reply, 0);
                // readException rethrows an exception the remote side wrote into the reply. Both
                // parcels return to the pool in finally, whether or not transact or readException
                // throws.
                reply.readException();
            }
            finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, escapes unchanged through sneakyThrow instead of
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The requested shadow padding is stored, then applied offset by the card's content padding,
     * e.g. left 8 with a content padding left of 4 gives 12.
     */
    public final void setCardShadowPadding(int left, int top, int right, int bottom) {
        CardView card = (CardView)this.second;
        setShadowPadding(card, left, top, right, bottom);
    }

    /**
     * The card's shadow bounds and its plain View padding (the content padding added) are CardView's own
     * package-private state, with no public setter: the card's own delegate, which does exactly this, is called.
     */
    private static void setShadowPadding(CardView card, int left, int top, int right, int bottom) {
        try {
            java.lang.reflect.Field field = CardView.class.getDeclaredField("mCardViewDelegate");
            field.setAccessible(true);
            java.lang.reflect.Method method = Class.forName("androidx.cardview.widget.CardViewDelegate")
                    .getDeclaredMethod("setShadowPadding", int.class, int.class, int.class, int.class);
            method.setAccessible(true);
            // field.get yields the card's delegate object and the method is invoked on it, so the
            // field name and the method's signature must exist in the CardView library on the
            // classpath.
            method.invoke(field.get(card), left, top, right, bottom);
        } catch (ReflectiveOperationException exception) {
            // A missing field or method, a denied access, or an exception thrown inside the
            // delegate all become IllegalStateException.
            throw new IllegalStateException(exception);
        }
    }

    /**
     * Clears the host's pendingResult and sends message 3 to its manager's handler before touching
     * the dialog.
     */
    public final void dismissDialog() {
        ErrorDialogHost host = (ErrorDialogHost)((androidx.appcompat.widget.DispatchRunnable)this.second).second;
        host.pendingResult.set(null);
        Handler handler = host.manager.handler;
        handler.sendMessage(handler.obtainMessage(3));
        // Dismisses only a dialog that is still showing, so a repeated call does not dismiss
        // twice.
        if(((Dialog)this.first).isShowing()) {
            ((Dialog)this.first).dismiss();
        }
    }

    /**
     * Returns the availability result for the client's minimum APK version from the cache, or
     * derives or fetches it. Example: with cache {20:0}, a request for 15 finds key 20 above it at
     * 0 and resolves to 0 without asking, while a request for 25 has no such key and calls
     * isGooglePlayServicesAvailable(context, 25).
     */
    public final int getCachedValue(Context context, Api.Client apiClient) {
        AbstractSharedFlow.checkNotNull(context);
        AbstractSharedFlow.checkNotNull(apiClient);
        int requiredVersion = apiClient.getMinApkVersion();
        // -1 is the sentinel for no entry, passed as the lookup default.
        int value = ((SparseIntArray)this.first).get(requiredVersion, -1);
        if(value == -1) {
            // A higher cached version that resolved to 0 also resolves this one to 0
            value = 0;
            int index = 0;
            while(true) {
                if(index >= ((SparseIntArray)this.first).size()) {
                    value = -1;
                    break;
                }
                int key = ((SparseIntArray)this.first).keyAt(index);
                if(key > requiredVersion && ((SparseIntArray)this.first).get(key) == 0) {
                    break;
                }
                index++;
            }
            // The service is asked only when no higher version resolved to 0. Either result is
            // then cached under requiredVersion, so the next call for this version returns at the
            // first lookup.
            if(value == -1) {
                value = ((GoogleApiAvailabilityLight)this.second).isGooglePlayServicesAvailable(context, requiredVersion);
            }
            ((SparseIntArray)this.first).put(requiredVersion, value);
        }
        return value;
    }
}
