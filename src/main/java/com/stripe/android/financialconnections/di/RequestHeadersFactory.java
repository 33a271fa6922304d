/*
 * Yields RequestHeaders built by the shared module's companion from an ErrorLogger that get()
 * pulls from its single provider. The result is checked to be non-null.
 */
package com.stripe.android.financialconnections.di;

import com.stripe.android.core.ErrorLogger;
import com.stripe.android.core.networking.RequestModels.RequestHeaders;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestHeadersFactory implements Factory<RequestHeaders> {
  private final Provider<ErrorLogger> arg0Provider;

  public RequestHeadersFactory(Provider<ErrorLogger> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  public static RequestHeadersFactory create(Provider<ErrorLogger> arg0Provider) {
    return new RequestHeadersFactory(arg0Provider);
  }

  /**
   * Static entry point that can be called with an ErrorLogger directly, skipping any provider.
   */
  public static RequestHeaders provideRequestHeaders(ErrorLogger arg0) {
    RequestHeaders instance = FinancialConnectionsSheetSharedModule.Companion.provideRequestHeaders(arg0);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public RequestHeaders get() {
    // The ErrorLogger is fetched afresh on every call.
    return provideRequestHeaders(arg0Provider.get());
  }
}
