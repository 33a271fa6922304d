// Stand-in for Firebase (com.google.firebase, not served): too many requests (e.g. the SMS quota).
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
  public FirebaseTooManyRequestsException(String message) {
    super(message);
  }
}
