package com.selbevia.origo.api;

/**
 * Stand-in for the mobile-keys SDK wrapper's application property, written from its callers in this project, which
 * only hand arrays of it on.
 */
public final class OrigoApplicationProperty {
}
