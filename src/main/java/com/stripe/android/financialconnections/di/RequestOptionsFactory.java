/*
 * Builds RequestOptions from two Strings that come from separate providers and are forwarded to
 * the shared module's companion.
 */
package com.stripe.android.financialconnections.di;

import com.stripe.android.core.networking.RequestModels.RequestOptions;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestOptionsFactory implements Factory<RequestOptions> {
  private final Provider<String> arg0Provider;

  /**
   * Both providers share the String type, so only their position tells them apart: arg0Provider
   * feeds the companion's first parameter and arg1Provider its second.
   */
  private final Provider<String> arg1Provider;

  public RequestOptionsFactory(Provider<String> arg0Provider, Provider<String> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  public static RequestOptionsFactory create(Provider<String> arg0Provider,
      Provider<String> arg1Provider) {
    return new RequestOptionsFactory(arg0Provider, arg1Provider);
  }

  public static RequestOptions provideRequestOptions(String arg0, String arg1) {
    RequestOptions instance = FinancialConnectionsSheetSharedModule.Companion.provideRequestOptions(arg0, arg1);
    // A null result throws rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public RequestOptions get() {
    return provideRequestOptions(arg0Provider.get(), arg1Provider.get());
  }
}
