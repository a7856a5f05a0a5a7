package app.codec;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.generators.DSAParametersGenerator;
import org.bouncycastle.crypto.params.DSAKeyGenerationParameters;

/**
 * Fresh DSA domain parameters for a key size, for a key pair whose keys carry none.
 */
public final class KeyParamsFactory {
    private KeyParamsFactory() {
    }

    public static KeyGenerationParameters createKeyParams(short keySize, SecureRandom random) {
        DSAParametersGenerator generator = new DSAParametersGenerator();
        // 80 is the prime-test certainty. With the default FIPS 186-2 generator, BouncyCastle
        // accepts only sizes from 512 to 1024 in steps of 64.
        generator.init(keySize, 80, random);
        // The same random feeds both the parameter generation and the later key generation.
        return new DSAKeyGenerationParameters(random, generator.generateParameters());
    }
}
