package com.soltelin.gaffl.db;

/**
 * Told when a message database operation has finished.
 */
public interface DbListener {
    void onDbChanged();
}
