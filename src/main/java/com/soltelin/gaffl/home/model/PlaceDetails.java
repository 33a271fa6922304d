/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.soltelin.gaffl.home.model;

public class PlaceDetails
{
}
