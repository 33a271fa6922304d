// Stand-in for Braintree Drop-in's DropInRequest (drop-in, not served): options of the Drop-in.
package com.braintreepayments.api;

public class DropInRequest {
  private boolean maskCardNumber;
  private boolean maskSecurityCode;

  public void setMaskCardNumber(boolean maskCardNumber) {
    this.maskCardNumber = maskCardNumber;
  }

  public void setMaskSecurityCode(boolean maskSecurityCode) {
    this.maskSecurityCode = maskSecurityCode;
  }

  public boolean getMaskCardNumber() {
    return maskCardNumber;
  }

  public boolean getMaskSecurityCode() {
    return maskSecurityCode;
  }
}
