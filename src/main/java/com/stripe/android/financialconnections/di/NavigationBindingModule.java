/*
 * Empty abstract type; nothing in it stores data or runs code.
 */
package com.stripe.android.financialconnections.di;

public abstract class NavigationBindingModule {
}
