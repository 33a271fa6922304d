/*
 * Exposes a FinancialConnectionsEventReporter by taking the
 * DefaultFinancialConnectionsEventReporter from its provider and passing it through the shared
 * module's companion. The companion decides which instance is returned.
 */
package com.stripe.android.financialconnections.di;

import com.stripe.android.financialconnections.analytics.DefaultFinancialConnectionsEventReporter;
import com.stripe.android.financialconnections.analytics.FinancialConnectionsEventReporter;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventReporterFactory implements Factory<FinancialConnectionsEventReporter> {
  private final Provider<DefaultFinancialConnectionsEventReporter> arg0Provider;

  public EventReporterFactory(
      Provider<DefaultFinancialConnectionsEventReporter> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  public static EventReporterFactory create(
      Provider<DefaultFinancialConnectionsEventReporter> arg0Provider) {
    return new EventReporterFactory(arg0Provider);
  }

  public static FinancialConnectionsEventReporter provideEventReporter(
      DefaultFinancialConnectionsEventReporter arg0) {
    // The companion's result is returned after a non-null check, not the argument itself.
    FinancialConnectionsEventReporter instance = FinancialConnectionsSheetSharedModule.Companion.provideEventReporter(arg0);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public FinancialConnectionsEventReporter get() {
    // Each call asks the provider anew; this factory does no caching of its own.
    return provideEventReporter(arg0Provider.get());
  }
}
