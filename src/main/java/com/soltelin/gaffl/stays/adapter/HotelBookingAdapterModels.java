/*
 * Declares an empty abstract class in the adapter package, with no fields or methods.
 */
package com.soltelin.gaffl.stays.adapter;

public abstract class HotelBookingAdapterModels {
}
