/*
 * Extends the AbstractParams byte layout with three int words. The Builder holds them, defaulting
 * to 0, the private constructor copies them, and toByteArray writes them into the superclass's
 * array.
 */
package com.solretix.a;

final class ExtraParams extends AbstractParams {
    final int secondWord;
    final int firstWord;
    final int thirdWord;

    /**
     * The marker byte is ignored.
     */
    ExtraParams(Builder builder, byte marker) {
        this(builder);
    }

    @Override
    protected final byte[] toByteArray() {
        byte[] bytes = super.toByteArray();
        // Written at offsets 16, 20 and 24, so the superclass array must extend past offset 24.
        BytePacking.writeInt(this.firstWord, bytes, 16);
        BytePacking.writeInt(this.secondWord, bytes, 20);
        BytePacking.writeInt(this.thirdWord, bytes, 24);
        return bytes;
    }

    private ExtraParams(Builder builder) {
        super(builder);
        this.firstWord = builder.firstWord;
        this.secondWord = builder.secondWord;
        this.thirdWord = builder.thirdWord;
    }

    public static final class Builder extends AbstractParams.Builder {
        int firstWord = 0;
        int secondWord = 0;
        int thirdWord = 0;

        protected Builder() {
            super(1);
        }

        @Override
        protected final AbstractParams.Builder getThis() {
            return this;
        }
    }
}
