/*
 * Five constant location types, with no fields or methods.
 */
package com.soltelin.gaffl.places.models;

public enum LocationType {
    ROOFTOP,

    RANGE_INTERPOLATED,

    GEOMETRIC_CENTER,

    APPROXIMATE,

    UNKNOWN
}
