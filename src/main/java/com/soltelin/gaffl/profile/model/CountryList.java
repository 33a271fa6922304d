package com.soltelin.gaffl.profile.model;

import java.io.Serializable;

/**
 * Body of GET /api/android/countries. The profile screens only pass it on to the tab pages.
 */
public class CountryList implements Serializable {
    private static final long serialVersionUID = -8060167958930458337L;
}
