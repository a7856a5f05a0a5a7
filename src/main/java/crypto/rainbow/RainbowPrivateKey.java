/*
 * Holds a Rainbow private key made of two sets of short matrices with their offset vectors, the
 * vinegar indices and an array of layers, all kept exactly as given. equals and hashCode compare
 * and combine these same parts using o_2 helpers and the layers' own methods. getEncoded builds a
 * RainbowPrivateKeyStructure from the fields and wraps it in a Pkcs8KeyInfo tagged with the
 * Rainbow OID and a NULL parameter. It returns that encoding, or null when an IOException occurs.
 */
package crypto.rainbow;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import keyspec.AlgorithmId;

import kotlinx.coroutines.o_2;

import layers.RainbowLayer;

import org.bouncycastle.asn1.DERNull;

import pkcs.Pkcs8KeyInfo;

import pqcspec.PqcOids;
import pqcspec.RainbowPrivateKeyStructure;

/**
 * Contains all information of a RainbowPrivateKey.
 */
public final class RainbowPrivateKey
    implements PrivateKey
{
    public final RainbowLayer[] layers;
    public final short[][] matricesOne;
    public final short[][] matricesTwo;
    public final short[]   offsetsOne;
    public final short[]   offsetsTwo;
    public final int[]     vinegarIndices;


    /**
     * Stores the caller's array references directly, so later changes to those arrays also change
     * this key.
     */
    public RainbowPrivateKey(short[][] matricesOne, short[] offsetsOne,
        short[][] matricesTwo, short[] offsetsTwo,
        int[] vi, RainbowLayer[] layers)
    {
        this.matricesOne = matricesOne;
        this.offsetsOne = offsetsOne;
        this.matricesTwo = matricesTwo;
        this.offsetsTwo = offsetsTwo;
        this.vinegarIndices = vi;
        this.layers = layers;
    }


    public String getAlgorithm()
    {
        return "Rainbow";
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    /**
     * Compare this Rainbow private key with another object.
     * 
     * @param other the other key
     * @return the result of the comparison
     */
    public boolean equals(Object other)
    {
        if (other == null || !(other instanceof RainbowPrivateKey))
        {
            return false;
        }

        RainbowPrivateKey otherKey = (RainbowPrivateKey)other;

        boolean eq = true;
        // Check signature parts
        eq = eq && o_2.A0(matricesOne, otherKey.matricesOne);
        eq = eq && o_2.A0(matricesTwo, otherKey.matricesTwo);
        eq = eq && o_2.z0(offsetsOne, otherKey.offsetsOne);
        eq = eq && o_2.z0(offsetsTwo, otherKey.offsetsTwo);
        eq = eq && Arrays.equals(vinegarIndices, otherKey.vinegarIndices);

        // Check layers
        if (layers.length != otherKey.layers.length)
        {
            return false;
        }
        for (int i = layers.length - 1; i >= 0; i--)
        {
            // The non-short-circuit & still calls equals on every layer after a mismatch, but the
            // result is the same.
            eq = eq & layers[i].equals(otherKey.layers[i]);
        }
        return eq;
    }


    public int hashCode()
    {
        // Starts from the layer count, then folds in each part as hash*37+part, taking the layers
        // from last to first just as equals walks them.
        int hash = layers.length;
        hash = hash * 37 + o_2.Y0(matricesOne);
        hash = hash * 37 + o_2.X0(offsetsOne);
        hash = hash * 37 + o_2.Y0(matricesTwo);
        hash = hash * 37 + o_2.X0(offsetsTwo);
        hash = hash * 37 + o_2.W0(vinegarIndices);
        for (int i = layers.length - 1; i >= 0; i--)
        {
            hash = hash * 37 + layers[i].hashCode();
        }
        return hash;
    }


    /**
     * Return the encoded <code>PrivateKeyInfo</code>, or null if encoding fails.
     * 
     * @see {@link Pkcs8KeyInfo  PrivateKeyInfo}
     * @return the encoded <code>PrivateKeyInfo</code>
     */
    public byte[] getEncoded()
    {
        RainbowPrivateKeyStructure derKey = new RainbowPrivateKeyStructure(matricesOne,
            offsetsOne,
            matricesTwo,
            offsetsTwo,
            vinegarIndices,
            layers);
        Pkcs8KeyInfo pki;
        // Stays null if building or encoding throws, so callers must check the result for null.
        byte[] encoded = null;
        try
        {
            pki = new Pkcs8KeyInfo(
                new AlgorithmId(PqcOids.rainbow, DERNull.INSTANCE), derKey, null, null);


            encoded = pki.getEncoded();

        }
        catch (IOException e)
        {
        }
        return encoded;
    }


}
