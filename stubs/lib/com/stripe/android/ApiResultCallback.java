// Stand-in for Stripe's ApiResultCallback (stripe-android, not served).
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
  void onSuccess(ResultType result);

  void onError(Exception e);
}
