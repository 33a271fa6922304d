/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.soltelin.gaffl.home.adapter;

public abstract class AdapterBase {

}
