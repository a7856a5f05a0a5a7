package com.selbevia.origo.api.favoriteReader;

import app.ble.trigger.ScannedReader;

import java.util.Comparator;

/**
 * Stand-in for the mobile-keys SDK wrapper's reader order, written from its callers in this project: the closest
 * reader (strongest signal) first.
 */
public final class ReaderComparator {
    public static final Comparator<ScannedReader> COMPARATOR =
            (first, second) -> Integer.compare(second.getRssi(), first.getRssi());

    private ReaderComparator() {
    }
}
