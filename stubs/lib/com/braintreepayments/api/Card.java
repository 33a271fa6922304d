// Stand-in for Braintree's Card (braintree-android, not served): card details to tokenize.
package com.braintreepayments.api;

/**
 * Holds card fields as set; isComplete needs 12+ number digits, a 3–4 digit CVV, and month and
 * year digits.
 */
public class Card {
  private String number;
  private String cvv;
  private String expirationMonth;
  private String expirationYear;

  public void setNumber(String number) {
    this.number = number;
  }

  public void setCvv(String cvv) {
    this.cvv = cvv;
  }

  public void setExpirationMonth(String expirationMonth) {
    this.expirationMonth = expirationMonth;
  }

  public void setExpirationYear(String expirationYear) {
    this.expirationYear = expirationYear;
  }

  public String getNumber() {
    return number;
  }

  boolean isComplete() {
    String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
    return digits.length() >= 12 && cvv != null && cvv.trim().matches("\\d{3,4}")
        && expirationMonth != null && expirationMonth.trim().matches("\\d{1,2}")
        && expirationYear != null && expirationYear.trim().matches("\\d{2,4}");
  }
}
