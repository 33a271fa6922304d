// Stand-in for Firebase (com.google.firebase, not served): the base of Firebase's exceptions.
package com.google.firebase;

public class FirebaseException extends Exception {
  public FirebaseException(String message) {
    super(message);
  }
}
