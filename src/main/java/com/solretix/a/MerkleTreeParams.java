/*
 * Validates a tree height and digest, wraps the digest in a TreeHasher, and picks a base height of
 * 2 or 3 with the same parity as height. TreeBuilder.create then builds the TreeParams from the
 * digest's name, size and length, plus 16 and height.
 */
package com.solretix.a;

public final class MerkleTreeParams {
    final int baseHeight;
    public final int height;
    final TreeParams treeParams;
    public final TreeHasher hasher;

    /**
     * Returns the smallest i ≥ 2 with height - i even. For example, height 5 tries 2 (difference
     * 3, odd) and then 3 (difference 2, even).
     */
    private int findBaseHeight() {
        int i = 2;
        while (true) {
            int treeHeight = this.height;
            if (i > treeHeight) {
                throw new IllegalStateException("should never happen...");
            } else if ((treeHeight - i) % 2 == 0) {
                return i;
            } else {
                i++;
            }
        }
    }

    public MerkleTreeParams(int height, HashDigest digest) {
        if (height < 2) {
            throw new IllegalArgumentException("height must be >= 2");
        } else if (digest != null) {
            this.hasher = new TreeHasher(new DigestWrapper(digest));
            this.height = height;
            // Must follow the height assignment, because findBaseHeight reads this.height.
            this.baseHeight = findBaseHeight();
            String name = this.hasher.parameters.digest.getName();
            DigestWrapper parameters = this.hasher.parameters;
            this.treeParams = TreeBuilder.create(name, parameters.digestSize, 16, parameters.length, height);
        } else {
            throw new NullPointerException("digest == null");
        }
    }
}
