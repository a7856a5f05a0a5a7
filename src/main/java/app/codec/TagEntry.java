/*
 * Pairs a tag type with a private copy of its data and encodes them as tag byte, length, data. The
 * constructor and getData both clone, so callers cannot change the stored bytes.
 */
package app.codec;

import com.assaabloy.seos.access.internal.util.HexUtils;

import java.io.ByteArrayOutputStream;

/**
 * One entry of a Seos secure-messaging {@link TagList}: its tag type and data, written as tag, BER length, data.
 */
public class TagEntry {
    private final TagList.TagType type;
    private final byte[] data;

    public TagEntry(TagList.TagType type, byte[] data) {
        this.type = type;
        this.data = data.clone();
    }

    public TagList.TagType getType() {
        return type;
    }

    public byte[] getData() {
        return data.clone();
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type.getCode());
        int length = data.length;
        // Lengths below 128 take one byte, lengths up to 255 take 0x81 plus one byte, and longer
        // ones take 0x82 plus two big-endian bytes; for example, 300 gives 82 01 2C. Only lengths
        // up to 65535 fit.
        if (length < 0x80) {
            out.write(length);
        } else if (length <= 0xFF) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length);
        }
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return type + "=" + HexUtils.toHex(data);
    }
}
