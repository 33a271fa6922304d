/*
 * Abstract class with no members; it adds no state or behaviour to subclasses.
 */
package com.soltelin.gaffl.tools;

public abstract class ToolsBase {
}
