/*
 * Holds two key parameter objects in public mutable fields and maps a digest name to an algorithm
 * identifier with null parameters.
 */
package com.solretix.core;

public final class ParameterPair implements CryptoParameters {
    public KeyParams first;
    public KeyParams second;

    static AlgorithmIdentifier getDigestAlgorithm(String str) {
        if (str.equals("SHA-1")) {
            return new AlgorithmIdentifier(DigestOids.sha1, NullParams.INSTANCE);
        }
        if (str.equals("SHA-224")) {
            return new AlgorithmIdentifier(SHA2Oids.sha224, NullParams.INSTANCE);
        }
        if (str.equals("SHA-256")) {
            return new AlgorithmIdentifier(SHA2Oids.sha256, NullParams.INSTANCE);
        }
        if (str.equals("SHA-384")) {
            return new AlgorithmIdentifier(SHA2Oids.sha384, NullParams.INSTANCE);
        }
        if (str.equals("SHA-512")) {
            return new AlgorithmIdentifier(SHA2Oids.sha512, NullParams.INSTANCE);
        }
        // Names must match exactly, including case and hyphen: "SHA-256" resolves, while "sha256"
        // or "SHA256" reaches this exception, whose message names the rejected input.
        throw new IllegalArgumentException("unrecognised digest algorithm: ".concat(str));
    }
}
