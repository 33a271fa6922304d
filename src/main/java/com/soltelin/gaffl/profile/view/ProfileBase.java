/*
 * Empty abstract class with no members, so only subclasses can be instantiated.
 */
package com.soltelin.gaffl.profile.view;

public abstract class ProfileBase {
}
