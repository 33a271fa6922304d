/*
 * Declares the injection entry point that HiltBaseActivity calls for HomeActivity.
 */
package com.soltelin.gaffl.home.view;

public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
