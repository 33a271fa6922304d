// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): the outcome of a
// successful sign-in.
package com.google.firebase.auth;

public class AuthResult {
  private final FirebaseUser user;

  AuthResult(FirebaseUser user) {
    this.user = user;
  }

  public FirebaseUser getUser() {
    return user;
  }
}
