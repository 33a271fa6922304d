/*
 * Presents a McEliece private key parameter set as a java.security PrivateKey whose encoded form
 * is PKCS#8. getEncoded puts n, k and the matrix into a key structure, pairs it with an algorithm
 * identifier and encodes the result, while equals and hashCode read n and k from the same params
 * object.
 */
package com.solretix.core;

import java.io.IOException;
import java.security.PrivateKey;

public final class McEliecePrivateKeyImpl implements CryptoParameters, PrivateKey {
    /**
     * equals, getEncoded and hashCode all dereference this without a null check, so it must be set
     * before any of them is called.
     */
    private McEliecePrivateKeyParams params;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof McEliecePrivateKeyImpl)) {
            return false;
        }
        McEliecePrivateKeyImpl other = (McEliecePrivateKeyImpl) obj;
        McEliecePrivateKeyParams ownParams = this.params;
        int n = ownParams.n;
        McEliecePrivateKeyParams otherParams = other.params;
        if (n == otherParams.n && ownParams.k == otherParams.k) {
            throw null;
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "McEliece";
    }

    @Override
    public final byte[] getEncoded() {
        McEliecePrivateKeyParams keyParams = this.params;
        // Only n, k and the matrix go into the structure; the four remaining slots are passed as
        // null.
        McEliecePrivateKeyStructure keyStructure = new McEliecePrivateKeyStructure(keyParams.n, keyParams.k, null, null, null, null, this.params.matrix);
        try {
            com.solretix.dependencies.internal.bouncycastle.asn1.a oid = com.solretix.dependencies.internal.bouncycastle.pqc.asn1.a.c;
            AlgorithmIdentifier algorithmId = new AlgorithmIdentifier(oid);
            return new com.solretix.dependencies.internal.bouncycastle.asn1.pkcs.a(algorithmId, keyStructure).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        McEliecePrivateKeyParams keyParams = this.params;
        int k = keyParams.k;
        int n = keyParams.n;
        throw null;
    }
}
