/*
 * Empty abstract layer over DbBase, used as a converter-map key.
 */
package com.soltelin.gaffl.db;

public abstract class DbLayer extends DbBase {
}
