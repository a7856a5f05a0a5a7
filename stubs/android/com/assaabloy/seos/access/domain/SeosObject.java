package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: one BER-TLV object (tag and data), written from its callers in this project.
 */
public class SeosObject {
    private final SeosTag tag;
    private final byte[] data;

    public SeosObject(int tag, byte[] data) {
        this.tag = new SeosTag(tag);
        this.data = data;
    }

    public SeosTag seosTag() {
        return tag;
    }

    public byte[] seosData() {
        return data;
    }

    public static final class SeosTag {
        private final int tag;

        public SeosTag(int tag) {
            this.tag = tag;
        }

        public int tag() {
            return tag;
        }
    }
}
