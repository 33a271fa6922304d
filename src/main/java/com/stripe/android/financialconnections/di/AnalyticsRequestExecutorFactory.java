/*
 * Supplies an AnalyticsRequestExecutor on demand: get() pulls a DefaultAnalyticsRequestExecutor
 * from the stored provider and hands it to the shared module's companion. The companion's result
 * is null-checked before it is returned.
 */
package com.stripe.android.financialconnections.di;

import com.stripe.android.core.networking.AnalyticsRequestExecutor;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsRequestExecutorFactory implements Factory<AnalyticsRequestExecutor> {
  private final Provider<DefaultAnalyticsRequestExecutor> arg0Provider;

  public AnalyticsRequestExecutorFactory(
      Provider<DefaultAnalyticsRequestExecutor> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  public static AnalyticsRequestExecutorFactory create(
      Provider<DefaultAnalyticsRequestExecutor> arg0Provider) {
    return new AnalyticsRequestExecutorFactory(arg0Provider);
  }

  public static AnalyticsRequestExecutor provideAnalyticsRequestExecutor(
      DefaultAnalyticsRequestExecutor arg0) {
    AnalyticsRequestExecutor instance = FinancialConnectionsSheetSharedModule.Companion.provideAnalyticsRequestExecutor(arg0);
    // checkNotNullFromProvides throws on a null result from the companion, so callers of this
    // factory never receive null.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public AnalyticsRequestExecutor get() {
    // The provider is queried on every call, so whether instances are shared depends on that
    // provider's own scope.
    return provideAnalyticsRequestExecutor(arg0Provider.get());
  }
}
