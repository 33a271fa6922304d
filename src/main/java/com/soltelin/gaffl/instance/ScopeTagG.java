/*
 * Empty abstract class with no fields or methods of its own.
 */
package com.soltelin.gaffl.instance;

public abstract class ScopeTagG {}
