/*
 * Supplies a LinkRepository made by LinkModule's companion from a Logger and a CoroutineContext.
 * get() resolves both providers and passes them in that order, and a null result is rejected.
 */
package com.stripe.android.link.injection;

import com.stripe.android.core.Logger;
import com.stripe.android.repository.LinkRepository;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class LinkRepositoryFactory implements Factory<LinkRepository> {
  /**
   * Here the Logger comes first and the CoroutineContext second, the reverse of
   * RequestExecutorFactory, so the two factories' arguments cannot be swapped positionally.
   */
  private final Provider<Logger> arg0Provider;

  private final Provider<CoroutineContext> arg1Provider;

  public LinkRepositoryFactory(Provider<Logger> arg0Provider, Provider<CoroutineContext> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  public static LinkRepositoryFactory create(Provider<Logger> arg0Provider,
      Provider<CoroutineContext> arg1Provider) {
    return new LinkRepositoryFactory(arg0Provider, arg1Provider);
  }

  public static LinkRepository provideRepository(Logger arg0, CoroutineContext arg1) {
    LinkRepository instance = LinkModule.Companion.provideRepository(arg0, arg1);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public LinkRepository get() {
    return provideRepository(arg0Provider.get(), arg1Provider.get());
  }
}
