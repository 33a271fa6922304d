// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): signs in with a
// phone credential whose code matches the one PhoneAuthProvider sent; keeps the signed-in user
// until signOut.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();
  private volatile FirebaseUser currentUser;

  private FirebaseAuth() {}

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
    String phone = PhoneAuthProvider.check(credential);
    if (phone == null) {
      return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
          "ERROR_INVALID_VERIFICATION_CODE", "The sms verification code used is invalid."));
    }
    currentUser = new FirebaseUser(phone);
    return Tasks.forResult(new AuthResult(currentUser));
  }

  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public void signOut() {
    currentUser = null;
  }
}
