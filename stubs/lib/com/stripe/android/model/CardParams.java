// Stand-in for Stripe's CardParams (stripe-android, not served): the card a user entered.
package com.stripe.android.model;

public final class CardParams {
  private final String number;
  private final int expMonth;
  private final int expYear;
  private final String cvc;

  public CardParams(String number, int expMonth, int expYear, String cvc) {
    this.number = number == null ? "" : number.replaceAll("[^0-9]", "");
    this.expMonth = expMonth;
    this.expYear = expYear;
    this.cvc = cvc;
  }

  public String getLast4() {
    return number.length() < 4 ? number : number.substring(number.length() - 4);
  }

  /** The card's brand as Stripe names it, told by its number. */
  public String getBrand() {
    return number.startsWith("4") ? "Visa" : number.matches("5[1-5].*|2[2-7].*") ? "MasterCard"
        : number.matches("3[47].*") ? "American Express" : number.matches("6(011|5).*") ? "Discover" : "Unknown";
  }

  /** Luhn-valid number of 13 to 19 digits, a month, and a 3 or 4 digit CVC. */
  public boolean isValid() {
    if (number.length() < 13 || number.length() > 19) return false;
    int sum = 0;
    for (int i = 0; i < number.length(); i++) {
      int d = number.charAt(number.length() - 1 - i) - '0';
      if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
      sum += d;
    }
    return sum % 10 == 0 && expMonth >= 1 && expMonth <= 12 && cvc != null && cvc.matches("\\d{3,4}");
  }
}
