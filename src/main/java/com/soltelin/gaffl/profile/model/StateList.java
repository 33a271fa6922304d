/*
 * Declares only its serialization version, so instances carry no data.
 */
package com.soltelin.gaffl.profile.model;

import java.io.Serializable;

/**
 * Body of GET /api/android/countries/{id}/states.
 */
public class StateList implements Serializable {
    private static final long serialVersionUID = 1520412585813606418L;
}
