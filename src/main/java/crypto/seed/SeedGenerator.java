package crypto.seed;

/**
 * A source of seed material; SeedCounter is one (BouncyCastle's RandomGenerator, of which the copy keeps no
 * members).
 */
public interface SeedGenerator {
}
