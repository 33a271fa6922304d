package com.soltelin.gaffl.home.gmap;

/**
 * Body of the place autocomplete call in GoogleMapAPI. Nothing reads its fields.
 */
public class Predictions {
}
