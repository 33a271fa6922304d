/*
 * Assigns a BrowserManager, a StripeImageLoader and a Logger directly to fields of a
 * FinancialConnectionsSheetNativeActivity. Each static method sets exactly one field and returns
 * nothing.
 */
package com.stripe.android.financialconnections.ui;

import com.stripe.android.core.Logger;
import com.stripe.android.financialconnections.browser.BrowserManager;
import com.stripe.android.uicore.image.StripeImageLoader;

public abstract class NativeActivityInjector {
  /**
   * Overwrites whatever browser the activity held before.
   */
  public static void injectBrowser(FinancialConnectionsSheetNativeActivity instance,
      BrowserManager arg0) {
    instance.browser = arg0;
  }

  public static void injectImageLoader(FinancialConnectionsSheetNativeActivity instance,
      StripeImageLoader arg0) {
    instance.imageLoader = arg0;
  }

  public static void injectLogger(FinancialConnectionsSheetNativeActivity instance, Logger arg0) {
    instance.logger = arg0;
  }
}
