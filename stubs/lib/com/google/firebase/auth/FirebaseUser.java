// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): the signed-in
// account, here the phone number it proved.
package com.google.firebase.auth;

public class FirebaseUser {
  private final String phoneNumber;

  FirebaseUser(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }
}
