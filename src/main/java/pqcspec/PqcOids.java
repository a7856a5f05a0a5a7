/*
 * BouncyCastle's post-quantum algorithm OIDs, reachable under this interface name.
 */
package pqcspec;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;

public interface PqcOids extends PQCObjectIdentifiers {
}
