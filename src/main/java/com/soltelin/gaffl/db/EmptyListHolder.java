/*
 * Supplies a shared immutable empty list through one static method.
 */
package com.soltelin.gaffl.db;

import java.util.Collections;
import java.util.List;

public abstract class EmptyListHolder extends DbLayer {
    public static List emptyList() {
        return Collections.emptyList();
    }
}
