package app.codec;

import i8.d_2;

import j8.a_2;

import k8.f_2;

import t8.m_2;
import t8.n_2;

import z9.b_2;

public class KdfAdapter extends app.codec.BaseKdf {

    private byte mode;
    private d_2 engine;
    private EcKeyImpl peer;
    private f_2 digest;
    private boolean fullLength = false;


    public KdfAdapter(byte mode_) {
        mode = mode_;

        switch (mode) {
            case 1:
                engine = new a_2(0);
                break;
            case 2:
                engine = new a_2(1);
                break;
            case 3:
                fullLength = true;
                engine = new a_2(0);
                break;
            default:
                CipherLog.fail((short) 3);
        }

        digest = new f_2();
    }

    @Override public short generate(byte[] in, short inOff, short inLen, byte[] out, short outOff)
    {
        byte[] seed = new byte[inLen];
        ArrayUtils2.copy(in, inOff, seed, (short) 0, inLen);

        // The incoming bytes are decoded as a point on the curve of the key passed to init, so
        // init must run before generate.
        n_2 publicKey = new n_2(((m_2) peer.getParams()).F.E.f(seed), ((m_2) peer.getParams()).F);

        // The shared value is fixed to 32 bytes before any hashing, so the output length does not
        // depend on leading zeros.
        byte[] key = b_2.a(32, ((a_2) engine).a(publicKey));

        // Modes 1 and 2 hash the 32-byte value down to 20 bytes. Mode 3 returns the full 32 bytes.
        if (!fullLength) {
            byte[] out_ = new byte[20];
            digest.c(key, 0, key.length);
            digest.b(0, out_);
            key = out_;
        }

        ArrayUtils2.copy(key, (short) 0, out, outOff, (short) key.length);

        return (short) key.length;
    }

    @Override public byte getMode()
    {
        return mode;
    }

    @Override public void init(MacBase p)
    {
        if (p == null) {
            CipherLog.fail((short) 2);
        }

        if (!(p instanceof EcKeyImpl)) {
            CipherLog.fail((short) 1);
        }

        ((a_2) engine).b(((EcKeyImpl) p).getParams());

        // peer is set only after the engine accepts the parameters, so a rejected key leaves the
        // previous peer in place.
        peer = (EcKeyImpl) p;
    }
}
