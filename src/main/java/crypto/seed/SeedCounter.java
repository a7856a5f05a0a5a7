/*
 * Keeps two 20-byte seeds that a supplied digest updates, each with its own counter starting at 1.
 * Each emitBlock call hashes the first counter's eight low-order-first bytes plus both seeds, and
 * writes the result back into the first seed. Whenever the incremented first counter is a multiple
 * of 10, the second seed is also re-hashed together with its own counter.
 */
package crypto.seed;

import digest.DigestEngine;

import hashing.HashDigest;

public final class SeedCounter implements SeedGenerator
{
    public final DigestEngine     output;

    public final byte[]    seedOne;
    public long            counterOne = 1;
    public final byte[]    seedTwo;
    public long            counterTwo = 1;

    public SeedCounter(HashDigest dig)
    {
        this.output = dig;
        this.seedOne = new byte[20];
        this.seedTwo = new byte[20];
    }

    // Digests the counter and both seeds into the first seed; every tenth block also refreshes the second seed.
    public final void emitBlock()
    {
        // The counter is post-incremented, so the first call hashes 1 and leaves counterOne at 2.
        // The second seed is therefore first refreshed on the ninth call, when counterOne reaches
        // 10.
        long c = counterOne++;
        for (int i = 0; i != 8; i++)
        {
            output.updateByte((byte)c);
            c >>>= 8;
        }

        output.updateBlock(seedOne, 0, seedOne.length);
        output.updateBlock(seedTwo, 0, seedTwo.length);

        output.doFinal(0, seedOne);

        if (counterOne % 10 == 0)
        {
            output.updateBlock(seedTwo, 0, seedTwo.length);

            c = counterTwo++;
            for (int i = 0; i != 8; i++)
            {
                output.updateByte((byte)c);
                c >>>= 8;
            }

            output.doFinal(0, seedTwo);
        }
    }
}
