/*
 * Declares an abstract base type that has no members or behavior of its own.
 */
package com.soltelin.gaffl.locals.adapter;

public abstract class LocalsAdapterBase {
}
