// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): what
// PhoneAuthProvider.verifyPhoneNumber is asked to do.
package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {
  final FirebaseAuth auth;
  final String phoneNumber;
  final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
  final PhoneAuthProvider.ForceResendingToken resendingToken;

  private PhoneAuthOptions(Builder builder) {
    auth = builder.auth;
    phoneNumber = builder.phoneNumber;
    callbacks = builder.callbacks;
    resendingToken = builder.resendingToken;
  }

  public static Builder newBuilder(FirebaseAuth auth) {
    return new Builder(auth);
  }

  public static final class Builder {
    private final FirebaseAuth auth;
    private String phoneNumber;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    private PhoneAuthProvider.ForceResendingToken resendingToken;

    Builder(FirebaseAuth auth) {
      this.auth = auth;
    }

    public Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    /**
     * The timeout is dropped; in Firebase Auth it bounds how long SMS auto-retrieval is awaited.
     */
    public Builder setTimeout(Long timeout, TimeUnit unit) {
      return this;
    }

    /**
     * The activity is dropped; Firebase Auth uses it for its reCAPTCHA fallback.
     */
    public Builder setActivity(Activity activity) {
      return this;
    }

    public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
      this.callbacks = callbacks;
      return this;
    }

    public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
      this.resendingToken = token;
      return this;
    }

    public PhoneAuthOptions build() {
      return new PhoneAuthOptions(this);
    }
  }
}
