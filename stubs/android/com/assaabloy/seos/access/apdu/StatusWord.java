package com.assaabloy.seos.access.apdu;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: APDU status words, written from their callers in this project.
 */
public enum StatusWord {
    UNKNOWN
}
