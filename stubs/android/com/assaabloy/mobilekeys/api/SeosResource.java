package com.assaabloy.mobilekeys.api;

import java.io.Closeable;

/**
 * Stand-in for the mobile-keys SDK's Seos resource (a channel of APDUs: commands read, responses written), written from its callers in this
 * project.
 */
public interface SeosResource extends Closeable {
    void open() throws SeosResourceException;

    byte[] read() throws SeosResourceException;

    void write(byte[] response) throws SeosResourceException;
}
