package com.solretix.a;

/**
 * Holds a key and IV copy together with bit interleaving helpers.
 */
public final class BitInterleaver implements KeyDerivationParams {
    private byte[] iv;

    public AlgorithmParams params;
    private byte[] key;
    public int blockSize;

    public BitInterleaver(AlgorithmParams params, byte[] keyBytes, byte[] ivBytes) {
        this.params = params;
        key = ByteArrays.copy(keyBytes);
        // Fixed at 128, whatever params holds.
        blockSize = 128;
        iv = ByteArrays.copy(ivBytes);
    }

    // Spreads the low 8 bits into the even bit positions of a 16-bit value.
    public static int spread8(int i) {
        // Bits above the low 8 are dropped. Example: spread8(3) is 5 and spread8(255) is 21845.
        int x = i & 255;
        // Each step moves groups apart and masks the gaps: nibbles by 4, then pairs by 2, then
        // single bits by 1.
        x = (x | (x << 4)) & 3855;
        x = (x | (x << 2)) & 13107;
        return (x | (x << 1)) & 21845;
    }

    // Spreads the low 16 bits into the even bit positions of a 32-bit value.
    public static int spread16(int i) {
        // Bits above the low 16 are dropped; spread16(65535) is 1431655765.
        int x = i & 65535;
        x = (x | (x << 8)) & 16711935;
        x = (x | (x << 4)) & 252645135;
        x = (x | (x << 2)) & 858993459;
        return (x | (x << 1)) & 1431655765;
    }

    // Interleaves the two halves of i and splits the result into even bits (low word) and odd bits (high word).
    public static long spread16To64(int i) {
        // Gives spread16 of the high half in the high word and spread16 of the low half in the low
        // word; 0x00010001 gives 0x0000000100000001.
        int t = ((i >>> 8) ^ i) & 65280;
        i = (i ^ t) ^ (t << 8);
        t = ((i >>> 4) ^ i) & 0xf000f0;
        i = (i ^ t) ^ (t << 4);
        t = ((i >>> 2) ^ i) & 202116108;
        i = (i ^ t) ^ (t << 2);
        t = ((i >>> 1) ^ i) & 572662306;
        i = (i ^ t) ^ (t << 1);
        return (((long) (i >>> 1)) & 1431655765) << 32 | (((long) i) & 1431655765);
    }

    // Gathers the even bits of x into the low half and the odd bits into the high half.
    public static long spread32(long x) {
        // The delta swaps run in the reverse order of unshuffleEven and undo its shuffle. Example:
        // x = 2 returns 1L << 32.
        long t = ((x >>> 1) ^ x) & 2459565876494606882L;
        x = (x ^ t) ^ (t << 1);
        t = ((x >>> 2) ^ x) & 0xc0c0c0c0c0c0c0cL;
        x = (x ^ t) ^ (t << 2);
        t = ((x >>> 4) ^ x) & 67555025218437360L;
        x = (x ^ t) ^ (t << 4);
        t = ((x >>> 8) ^ x) & 0xff000000ff00L;
        x = (x ^ t) ^ (t << 8);
        t = ((x >>> 16) ^ x) & 0xffff0000L;
        return (x ^ t) ^ (t << 16);
    }

    // Interleaves the halves of x and writes the even bits to out[offset] and the odd bits, shifted down, to out[offset + 1].
    public static void unshuffleEven(long x, long[] out, int offset) {
        // Low-half bit k lands at bit 2k and high-half bit k at 2k + 1. out needs room at offset +
        // 1. Example: (1L << 32) | 1 writes 1 and 1.
        long t = ((x >>> 16) ^ x) & 0xffff0000L;
        x = (x ^ t) ^ (t << 16);
        t = ((x >>> 8) ^ x) & 0xff000000ff00L;
        x = (x ^ t) ^ (t << 8);
        t = ((x >>> 4) ^ x) & 67555025218437360L;
        x = (x ^ t) ^ (t << 4);
        t = ((x >>> 2) ^ x) & 0xc0c0c0c0c0c0c0cL;
        x = (x ^ t) ^ (t << 2);
        t = ((x >>> 1) ^ x) & 2459565876494606882L;
        x = (x ^ t) ^ (t << 1);
        out[offset] = x & 6148914691236517205L;
        out[offset + 1] = (x >>> 1) & 6148914691236517205L;
    }

    // Interleaves the halves of x and writes the odd bits to out[offset] and the even bits, shifted up, to out[offset + 1].
    public static void unshuffleOdd(long x, long[] out, int offset) {
        // Same shuffle as unshuffleEven, but both halves end in odd positions: x = 1 writes 0,
        // then 2.
        long t = ((x >>> 16) ^ x) & 0xffff0000L;
        x = (x ^ t) ^ (t << 16);
        t = ((x >>> 8) ^ x) & 0xff000000ff00L;
        x = (x ^ t) ^ (t << 8);
        t = ((x >>> 4) ^ x) & 67555025218437360L;
        x = (x ^ t) ^ (t << 4);
        t = ((x >>> 2) ^ x) & 0xc0c0c0c0c0c0c0cL;
        x = (x ^ t) ^ (t << 2);
        t = ((x >>> 1) ^ x) & 2459565876494606882L;
        x = (x ^ t) ^ (t << 1);
        out[offset] = x & -6148914691236517206L;
        out[offset + 1] = (x << 1) & -6148914691236517206L;
    }

    public final byte[] getIv() {
        return ByteArrays.copy(iv);
    }

    public final byte[] getKey() {
        return ByteArrays.copy(key);
    }

}
