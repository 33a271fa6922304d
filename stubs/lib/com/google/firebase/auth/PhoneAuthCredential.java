// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): a verification id
// with the SMS code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential {
  private final String verificationId;
  private final String smsCode;

  PhoneAuthCredential(String verificationId, String smsCode) {
    this.verificationId = verificationId;
    this.smsCode = smsCode;
  }

  String getVerificationId() {
    return verificationId;
  }

  public String getSmsCode() {
    return smsCode;
  }
}
