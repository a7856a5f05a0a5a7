/*
 * Holds a Rainbow public key: the vinegar count, two sets of short matrices and a constant vector,
 * all stored by reference. equals checks the count and the first matrices, then compares the
 * second matrices and the constants against row-by-row copies of the other key's arrays; null rows
 * and a null constants array stay null in those copies. hashCode combines the same four parts.
 * getEncoded wraps them with the Rainbow OID into a DER-encoded PublicKeyInfo and returns null if
 * any exception is thrown.
 */
package crypto.rainbow;

import java.security.PublicKey;

import keyspec.AlgorithmId;
import keyspec.PublicKeyInfo;

import kotlinx.coroutines.o_2;

import org.bouncycastle.asn1.DERNull;

import pqcspec.PqcOids;
import pqcspec.RainbowPublicKeyStructure;

/**
 * This class stores a Rainbow public key.
 */
public final class RainbowPublicKey
    implements PublicKey
{
    public final int         vinegarCount;
    public final short[][]   matricesOne;
    public final short[][]   matricesTwo;
    public final short[]     constants;


    public RainbowPublicKey(int vinegarCount, short[][] matricesOne,
        short[][] matricesTwo, short[] constants)
    {
        this.vinegarCount = vinegarCount;
        this.matricesOne = matricesOne;
        this.matricesTwo = matricesTwo;
        this.constants = constants;
    }


    public String getAlgorithm()
    {
        return "Rainbow";
    }

    public String getFormat()
    {
        return "X.509";
    }

    /**
     * Compare this Rainbow public key with another object.
     * 
     * @param other the other key
     * @return the result of the comparison
     */
    public boolean equals(Object other)
    {
        if (other == null
            || !(other instanceof RainbowPublicKey))
        {
            return false;
        }

        RainbowPublicKey otherKey = (RainbowPublicKey)other;
        // A mismatch in vinegar count or first matrices returns false without touching the second
        // matrices.
        if (this.vinegarCount != otherKey.vinegarCount
            || !o_2.A0(this.matricesOne, otherKey.matricesOne))
        {
            return false;
        }

        // compare against copies of the other key's second matrices and constants
        short[][] otherMatricesTwo = new short[otherKey.matricesTwo.length][];
        // The copy is sized from the other key's outer array, so a null matricesTwo on the other
        // key throws here.
        for (int i = 0; i != otherMatricesTwo.length; i++)
        {
            short[] row = otherKey.matricesTwo[i];
            otherMatricesTwo[i] = row != null ? row.clone() : null;
        }
        if (!o_2.A0(this.matricesTwo, otherMatricesTwo))
        {
            return false;
        }
        short[] otherConstants = otherKey.constants != null ? otherKey.constants.clone() : null;
        return o_2.z0(this.constants, otherConstants);
    }


    public int hashCode()
    {
        // Starts from the vinegar count, then folds each array in as hash*37+part.
        int hash = vinegarCount;
        hash = hash * 37 + o_2.Y0(matricesOne);
        hash = hash * 37 + o_2.Y0(matricesTwo);
        hash = hash * 37 + o_2.X0(constants);
        return hash;
    }


    /**
     * Return a DER encoded <code>SubjectPublicKeyInfo</code>.
     * 
     * @see {@link PublicKeyInfo  SubjectPublicKeyInfo}
     * @return a DER encoded <code>SubjectPublicKeyInfo</code>
     */
    public byte[] getEncoded()
    {
        RainbowPublicKeyStructure key = new RainbowPublicKeyStructure(vinegarCount,
            matricesOne, matricesTwo, constants);
        AlgorithmId algId = new AlgorithmId(PqcOids.rainbow, DERNull.INSTANCE);
        // Stays null when building or encoding throws any exception.
        byte[] encoded = null;
        try
        {

        PublicKeyInfo pkinfo = new PublicKeyInfo(algId, key);

        encoded = pkinfo.getEncoded("DER");
        }
        catch (Exception e)
        {
        }
        return encoded;
    }


}
