/*
 * Empty abstract base class with no members; DbLayer extends it.
 */
package com.soltelin.gaffl.db;

public abstract class DbBase {
}
