/*
 * Declares an empty abstract base type with no members.
 */
package com.soltelin.gaffl.home.view;

public abstract class HomeViewBase {
}
