/*
 * Produces a NetworkingClient from an Application and a String, both fetched from their providers
 * when get() runs and forwarded to the shared module's companion. A null client is rejected by
 * checkNotNullFromProvides.
 */
package com.stripe.android.financialconnections.di;

import android.app.Application;

import com.stripe.android.core.networking.NetworkingClient;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStringNetworkingFactory implements Factory<NetworkingClient> {
  private final Provider<Application> arg0Provider;

  /**
   * A bare String provider. The code that builds this factory decides which string it supplies,
   * and that string goes in as the companion's second argument.
   */
  private final Provider<String> arg1Provider;

  public AppStringNetworkingFactory(Provider<Application> arg0Provider,
      Provider<String> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  public static AppStringNetworkingFactory create(Provider<Application> arg0Provider,
      Provider<String> arg1Provider) {
    return new AppStringNetworkingFactory(arg0Provider, arg1Provider);
  }

  public static NetworkingClient provideNetworkingClient(Application arg0, String arg1) {
    NetworkingClient instance = FinancialConnectionsSheetSharedModule.Companion.provideNetworkingClient(arg0, arg1);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public NetworkingClient get() {
    return provideNetworkingClient(arg0Provider.get(), arg1Provider.get());
  }
}
