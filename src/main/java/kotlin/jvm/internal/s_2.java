package kotlin.jvm.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.crypto.tink.subtle.Bytes;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2;

import app.log.AsyncLogger;
import app.log.Constants;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Objects;

/**
 * The obfuscator's grab-bag of static helpers that several copies call under this one name; each member hands on to
 * the public library call it stands for. As a class it is ViewDragHelper.Callback under the method names that
 * app.sidesheet.SideSheetDragCallback overrides.
 */
public abstract class s_2 extends ViewDragHelper.Callback {
    public s_2() {
    }

    /** tryCaptureView */
    public abstract boolean F0(View child, int pointerId);

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return F0(child, pointerId);
    }

    /** getViewHorizontalDragRange */
    public int R(View child) {
        return super.getViewHorizontalDragRange(child);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return R(child);
    }

    /** onViewDragStateChanged */
    public void j0(int state) {
        super.onViewDragStateChanged(state);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        j0(state);
    }

    /** clampViewPositionHorizontal */
    public int k(View child, int left, int dx) {
        return super.clampViewPositionHorizontal(child, left, dx);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return k(child, left, dx);
    }

    /** onViewPositionChanged */
    public void k0(View changedView, int left, int top) {
        super.onViewPositionChanged(changedView, left, top, 0, 0);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        k0(changedView, left, top);
    }

    /** clampViewPositionVertical */
    public int l(View child, int top, int dy) {
        return super.clampViewPositionVertical(child, top, dy);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return l(child, top, dy);
    }

    /** onViewReleased */
    public void l0(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        l0(releasedChild, xvel, yvel);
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
        return Constants.asyncLogger;
    }

    public static PrivateKeyInfo x(AsymmetricKeyParameter key, ASN1Set attributes) throws IOException {
        return PrivateKeyInfoFactory.createPrivateKeyInfo(key, attributes);
    }
}
