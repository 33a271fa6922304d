/*
 * An abstract class with an empty body; it has no fields, constructors or methods.
 */
package com.soltelin.gaffl.stays;

public abstract class PreLoadingFlowModels {
}
