/*
 * An abstract class with no fields, constructors or methods declared.
 */
package com.soltelin.gaffl.chat.service;

public abstract class ChatServiceHelper {}
