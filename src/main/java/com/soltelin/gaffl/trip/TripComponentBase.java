/*
 * Abstract class with no members; it adds no state or behaviour to subclasses.
 */
package com.soltelin.gaffl.trip;

public abstract class TripComponentBase {
}
