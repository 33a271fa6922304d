/*
 * Abstract class with an empty body; it holds no state or methods.
 */
package com.soltelin.gaffl.ai.services;

public abstract class AiServiceUtils {
}
