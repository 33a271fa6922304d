// Stand-in for Braintree's DataCollector (braintree-android, not served): device data for fraud
// checks, a small JSON string with a correlation id.
package com.braintreepayments.api;

import android.content.Context;
import java.util.UUID;

public class DataCollector {
  private final BraintreeClient braintreeClient;

  public DataCollector(BraintreeClient braintreeClient) {
    this.braintreeClient = braintreeClient;
  }

  public void collectDeviceData(Context context, DataCollectorCallback callback) {
    String data = "{\"correlation_id\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}";
    braintreeClient.post(() -> callback.onResult(data, null));
  }
}
