// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): a malformed phone
// number or a wrong verification code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
  private final String errorCode;

  public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }
}
