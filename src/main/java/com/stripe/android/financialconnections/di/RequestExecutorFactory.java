/*
 * Creates a RequestExecutor from a CoroutineContext and a Logger. get() resolves both providers in
 * that order and hands them to the shared module's companion, whose non-null result is returned.
 */
package com.stripe.android.financialconnections.di;

import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.RequestExecutor;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class RequestExecutorFactory implements Factory<RequestExecutor> {
  /**
   * The CoroutineContext provider is resolved first and passed as the companion's first argument;
   * the Logger goes second.
   */
  private final Provider<CoroutineContext> arg0Provider;

  private final Provider<Logger> arg1Provider;

  public RequestExecutorFactory(Provider<CoroutineContext> arg0Provider,
      Provider<Logger> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  public static RequestExecutorFactory create(Provider<CoroutineContext> arg0Provider,
      Provider<Logger> arg1Provider) {
    return new RequestExecutorFactory(arg0Provider, arg1Provider);
  }

  public static RequestExecutor provideRequestExecutor(CoroutineContext arg0, Logger arg1) {
    RequestExecutor instance = FinancialConnectionsSheetSharedModule.Companion.provideRequestExecutor(arg0, arg1);
    // A null executor from the companion throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public RequestExecutor get() {
    return provideRequestExecutor(arg0Provider.get(), arg1Provider.get());
  }
}
