/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.soltelin.gaffl.db;

public interface DbMarker {
}
