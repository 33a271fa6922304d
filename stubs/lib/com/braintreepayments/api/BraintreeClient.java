// Stand-in for Braintree's BraintreeClient (braintree-android, not served): asks the app's
// ClientTokenProvider for a client token before any work, as the real client does.
package com.braintreepayments.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BraintreeClient {
  final Context context;
  private final ClientTokenProvider provider;
  private final Handler main = new Handler(Looper.getMainLooper());

  public BraintreeClient(Context context, ClientTokenProvider clientTokenProvider) {
    this.context = context.getApplicationContext();
    this.provider = clientTokenProvider;
  }

  interface TokenResult {
    void onResult(String clientToken, Exception error);
  }

  /** Fetches a client token through the provider; the answer arrives on the main thread. */
  void getClientToken(TokenResult result) {
    provider.getClientToken(new ClientTokenCallback() {
      @Override
      public void onSuccess(String clientToken) {
        main.post(() -> {
          if (clientToken == null || clientToken.isEmpty()) result.onResult(null, new BraintreeException("Client token is empty"));
          else result.onResult(clientToken, null);
        });
      }

      @Override
      public void onFailure(Exception error) {
        main.post(() -> result.onResult(null, error));
      }
    });
  }

  void post(Runnable r) {
    main.post(r);
  }
}
