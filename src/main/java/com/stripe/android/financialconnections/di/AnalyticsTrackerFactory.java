/*
 * Builds an AnalyticsTracker from six dependencies: an Application, a Logger, a GetManifest, a
 * Locale, a BrowserLauncher and a RequestExecutor. The constructor and create() only store the six
 * providers, and nothing is resolved until get() runs. get() resolves each provider in declaration
 * order and passes the values by position to provideAnalyticsTracker. That method delegates to the
 * shared module's companion and null-checks the result.
 */
package com.stripe.android.financialconnections.di;

import android.app.Application;

import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.RequestExecutor;
import com.stripe.android.financialconnections.analytics.AnalyticsTracker;
import com.stripe.android.financialconnections.launcher.BrowserLauncher;
import com.stripe.android.financialconnections.domain.GetManifest;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  /**
   * The six provider fields are numbered arg0 to arg5 and must stay aligned with the parameter
   * order of provideAnalyticsTracker, because get() passes them by position.
   */
  private final Provider<Application> arg0Provider;

  private final Provider<Logger> arg1Provider;

  private final Provider<GetManifest> arg2Provider;

  private final Provider<Locale> arg3Provider;

  private final Provider<BrowserLauncher> arg4Provider;

  private final Provider<RequestExecutor> arg5Provider;

  public AnalyticsTrackerFactory(Provider<Application> arg0Provider,
      Provider<Logger> arg1Provider, Provider<GetManifest> arg2Provider,
      Provider<Locale> arg3Provider, Provider<BrowserLauncher> arg4Provider,
      Provider<RequestExecutor> arg5Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
    this.arg4Provider = arg4Provider;
    this.arg5Provider = arg5Provider;
  }

  public static AnalyticsTrackerFactory create(Provider<Application> arg0Provider,
      Provider<Logger> arg1Provider, Provider<GetManifest> arg2Provider,
      Provider<Locale> arg3Provider, Provider<BrowserLauncher> arg4Provider,
      Provider<RequestExecutor> arg5Provider) {
    return new AnalyticsTrackerFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider);
  }

  /**
   * Static, so callers that already hold the six values can build a tracker without creating a
   * factory. A null result from the companion throws instead of being returned.
   */
  public static AnalyticsTracker provideAnalyticsTracker(Application arg0, Logger arg1,
      GetManifest arg2, Locale arg3, BrowserLauncher arg4, RequestExecutor arg5) {
    AnalyticsTracker instance = FinancialConnectionsSheetSharedModule.Companion.provideAnalyticsTracker(arg0, arg1, arg2, arg3, arg4, arg5);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get(), arg5Provider.get());
  }
}
