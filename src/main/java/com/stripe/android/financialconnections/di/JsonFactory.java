/*
 * Supplies the Json serializer from the shared module's companion. Because it has no inputs, the
 * factory itself is kept as one lazily created shared instance.
 */
package com.stripe.android.financialconnections.di;

import com.stripe.android.link.injection.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class JsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  /**
   * Returns the shared holder instance rather than building a new factory on each call.
   */
  public static JsonFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Json provideJson() {
    Json instance = FinancialConnectionsSheetSharedModule.Companion.provideJson();
    return Preconditions.checkNotNullFromProvides(instance);
  }

  // Holds the single shared factory, created on first access.
  private abstract static class InstanceHolder {
    private static final JsonFactory INSTANCE = new JsonFactory();

    static JsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
