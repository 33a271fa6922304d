// Stand-in for Stripe's CardMultilineWidget (stripe-android, not served): a card entry form with
// number, expiry (MM/YY) and CVC fields, each in a TextInputLayout, that hands back what was typed
// as card params (null while the card is incomplete or invalid).
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;

public class CardMultilineWidget extends LinearLayout {
  private final TextInputLayout cardNumberTextInputLayout;
  private final TextInputLayout expiryTextInputLayout;
  private final TextInputLayout cvcInputLayout;
  private final TextInputEditText cardNumberEditText;
  private final TextInputEditText expiryDateEditText;
  private final TextInputEditText cvcEditText;
  private boolean postalCodeRequired;

  public CardMultilineWidget(Context context) {
    this(context, null);
  }

  public CardMultilineWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    cardNumberTextInputLayout = new TextInputLayout(context);
    expiryTextInputLayout = new TextInputLayout(context);
    cvcInputLayout = new TextInputLayout(context);
    cardNumberEditText = field(cardNumberTextInputLayout, "Card number");
    expiryDateEditText = field(expiryTextInputLayout, "MM/YY");
    cvcEditText = field(cvcInputLayout, "CVC");
  }

  private TextInputEditText field(TextInputLayout layout, String hint) {
    TextInputEditText edit = new TextInputEditText(layout.getContext());
    edit.setId(generateViewId());
    edit.setInputType(InputType.TYPE_CLASS_TEXT);
    layout.addView(edit, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    layout.setHint(hint);
    addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    return edit;
  }

  /**
   * The flag is stored but never read, and this stub has no postal code field, so it does not
   * affect validation. In Stripe's widget, a required postal code must be entered before the card
   * counts as complete.
   */
  public void setPostalCodeRequired(boolean required) {
    postalCodeRequired = required;
  }

  public TextInputLayout getCardNumberTextInputLayout() {
    return cardNumberTextInputLayout;
  }

  public TextInputLayout getExpiryTextInputLayout() {
    return expiryTextInputLayout;
  }

  public TextInputLayout getCvcInputLayout() {
    return cvcInputLayout;
  }

  public TextInputEditText getCardNumberEditText() {
    return cardNumberEditText;
  }

  public TextInputEditText getExpiryDateEditText() {
    return expiryDateEditText;
  }

  public TextInputEditText getCvcEditText() {
    return cvcEditText;
  }

  /** The entered card, or null (with the field's error shown) while it is incomplete or invalid. */
  public CardParams getCardParams() {
    String expiry = String.valueOf(expiryDateEditText.getText());
    String[] parts = expiry.split("/");
    int month = -1;
    int year = -1;
    if (parts.length == 2) {
      try {
        month = Integer.parseInt(parts[0].trim());
        year = Integer.parseInt(parts[1].trim());
        if (year < 100) year += 2000;
      } catch (NumberFormatException ignored) {
        month = -1;
      }
    }
    CardParams params = new CardParams(String.valueOf(cardNumberEditText.getText()), month, year,
        String.valueOf(cvcEditText.getText()).trim());
    if (!params.isValid()) {
      // Any invalid part puts this one message on the card number layout, whereas Stripe's widget
      // marks the field that is wrong.
      cardNumberTextInputLayout.setError("Your card's details are incomplete or invalid.");
      return null;
    }
    cardNumberTextInputLayout.setError(null);
    return params;
  }

  public PaymentMethodCreateParams getPaymentMethodCreateParams() {
    CardParams params = getCardParams();
    return params == null ? null : PaymentMethodCreateParams.createCard(params);
  }
}
