package kotlin.jvm.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.crypto.tink.subtle.Bytes;

import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2;

import app.log.AsyncLogger;
import app.log.Constants;

import java.security.GeneralSecurityException;
import java.util.Objects;

/**
 * The obfuscator's grab-bag of static helpers that several copies call under this one name; each member hands on to
 * the public library call it stands for.
 */
public class s_2 {
    public s_2() {
    }

    /** Checks that a value the caller just made is not null. */
    public static void s(Object value) {
        Objects.requireNonNull(value);
    }

    public static byte[] r(byte[] a, byte[] b) throws GeneralSecurityException {
        return Bytes.concat(a, b);
    }

    public static ApiException G(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }

    public static int A(int polynomial) {
        return PolynomialRingGF2.degree(polynomial);
    }

    public static int g0(int a, int b, int modulus) {
        return PolynomialRingGF2.modMultiply(a, b, modulus);
    }

    public static int p0(int a, int b) {
        return PolynomialRingGF2.remainder(a, b);
    }

    /** The file logger of the mobile-keys code. */
    public static AsyncLogger J0() {
        return Constants.fileSorter;
    }
}
