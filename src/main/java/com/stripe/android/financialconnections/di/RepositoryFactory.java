/*
 * Provides a FinancialConnectionsRepository built by the shared module's companion from a
 * RepositoryDependencies value. get() fetches that value from the stored provider each time it
 * runs.
 */
package com.stripe.android.financialconnections.di;

import com.stripe.android.financialconnections.repository.FinancialConnectionsRepository;
import com.stripe.android.financialconnections.repository.RepositoryDependencies;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<FinancialConnectionsRepository> {
  private final Provider<RepositoryDependencies> arg0Provider;

  public RepositoryFactory(Provider<RepositoryDependencies> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  public static RepositoryFactory create(Provider<RepositoryDependencies> arg0Provider) {
    return new RepositoryFactory(arg0Provider);
  }

  /**
   * Usable without a factory instance. If the companion returns a null repository,
   * checkNotNullFromProvides throws instead of returning it.
   */
  public static FinancialConnectionsRepository provideRepository(RepositoryDependencies arg0) {
    FinancialConnectionsRepository instance = FinancialConnectionsSheetSharedModule.Companion.provideRepository(arg0);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public FinancialConnectionsRepository get() {
    return provideRepository(arg0Provider.get());
  }
}
