/*
 * Holds a plus code as two public strings and can be Java-serialized. toString always prints the
 * global code, even when null, and appends the compound code only when it is non-null.
 */
package com.soltelin.gaffl.places.models;

import java.io.Serializable;

/**
 * OLC plus code information.
 */
public class PlusCode implements Serializable {
    private static final long serialVersionUID = 1L;

    public String globalCode;
    public String compoundCode;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[PlusCode: ").append(this.globalCode);
        if (this.compoundCode != null)
            sb.append(", compoundCode=").append(this.compoundCode);
        sb.append("]");
        return sb.toString();
    }
}
