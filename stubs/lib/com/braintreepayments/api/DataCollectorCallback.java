// Stand-in for Braintree's DataCollectorCallback (braintree-android, not served).
package com.braintreepayments.api;

public interface DataCollectorCallback {
  void onResult(String deviceData, Exception error);
}
