package hashing;

import digest.DigestEngine;

/**
 * The hash that SeedCounter is built on.
 */
public interface HashDigest extends DigestEngine {
}
