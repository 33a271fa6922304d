// Stand-in for Stripe's client (stripe-android, not served): card tokens and payment intent
// confirmation. A confirmation is declined unless a test set StripeStandIn to pay; its result is
// delivered to the fragment's onActivityResult, as Stripe's payment screen does.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.Token;
import java.util.UUID;

public class Stripe {
  public static final int PAYMENT_REQUEST_CODE = 50000;
  private static final String EXTRA_CLIENT_SECRET = "stripe_client_secret";
  private static final String EXTRA_STATUS = "stripe_status";

  private final Handler main = new Handler(Looper.getMainLooper());
  private final String publishableKey;

  public Stripe(Context context, String publishableKey) {
    this.publishableKey = publishableKey;
  }

  /** Confirms the intent; the outcome comes back through fragment.onActivityResult. */
  @SuppressWarnings("deprecation")
  public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams params) {
    String secret = params.getClientSecret();
    boolean paid = params.hasPaymentMethod() && StripeStandIn.confirm(secret);
    Intent data = new Intent()
        .putExtra(EXTRA_CLIENT_SECRET, secret)
        .putExtra(EXTRA_STATUS, (paid ? StripeIntent.Status.Succeeded : StripeIntent.Status.RequiresPaymentMethod).name());
    main.post(() -> {
      if (fragment.isAdded()) fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data);
    });
  }

  public boolean isPaymentResult(int requestCode, Intent data) {
    return requestCode == PAYMENT_REQUEST_CODE && data != null;
  }

  public PaymentIntentResult getPaymentIntentResult(int requestCode, Intent data) {
    if (!isPaymentResult(requestCode, data)) throw new IllegalArgumentException("Not a payment result");
    String secret = data.getStringExtra(EXTRA_CLIENT_SECRET);
    StripeIntent.Status status = StripeIntent.Status.valueOf(data.getStringExtra(EXTRA_STATUS));
    return new PaymentIntentResult(new PaymentIntent(StripeStandIn.intentId(secret), secret, status));
  }

  /** Tokenizes a card: a token for a well-formed card, an error otherwise. No money moves. */
  public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
    main.post(() -> {
      if (cardParams != null && cardParams.isValid()) {
        Token token = new Token("tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24), cardParams);
        StripeStandIn.tokens.put(token.getId(), cardParams);
        callback.onSuccess(token);
      } else {
        callback.onError(new IllegalArgumentException("Your card's number is invalid."));
      }
    });
  }
}
