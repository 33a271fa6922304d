/*
 * Abstract class with no members, so it carries no state or behaviour.
 */
package com.soltelin.gaffl.ai.views;

public abstract class AiViewPlaceholder {
}
