package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

/**
 * The biometric prompt's callback as the login screen uses it, and the one toast helper of the app: a message
 * asked for from an OkHttp thread is posted to the main thread.
 */
public abstract class CallbackBase extends BiometricPrompt.AuthenticationCallback {

    public abstract void onBiometricError();

    public abstract void onBiometricFailed();

    public abstract void attemptTokenLogin();

    @Override
    public final void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        onBiometricError();
    }

    @Override
    public final void onAuthenticationFailed() {
        onBiometricFailed();
    }

    @Override
    public final void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        attemptTokenLogin();
    }

    public static void showMessage(Context context, String message) {
        // A toast must be shown from the main looper. From any other thread it is posted there and
        // appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // A new Handler is made on each call, and the context is held until the post runs.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }
}
