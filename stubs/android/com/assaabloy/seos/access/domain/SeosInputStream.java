package com.assaabloy.seos.access.domain;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: a reader of BER-TLV objects, written from its callers in this project.
 */
public class SeosInputStream {
    private final ByteArrayInputStream in;

    public SeosInputStream(byte[] data) {
        this.in = new ByteArrayInputStream(data);
    }

    /** The next object, or null at the end of the data. */
    public SeosObject readObject() throws IOException {
        int first = in.read();
        if (first < 0) {
            return null;
        }
        int tag = first;
        if ((first & 0x1F) == 0x1F) {
            int next;
            do {
                next = readByte();
                tag = (tag << 8) | next;
            } while ((next & 0x80) != 0);
        }
        int length = readByte();
        if ((length & 0x80) != 0) {
            int count = length & 0x7F;
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | readByte();
            }
        }
        byte[] data = new byte[length];
        if (in.read(data, 0, length) != length) {
            throw new EOFException("TLV data shorter than its length " + length);
        }
        return new SeosObject(tag, data);
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("TLV object cut short");
        }
        return b;
    }
}
