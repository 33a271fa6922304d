// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): phone number
// verification. verifyPhoneNumber checks the number's form, makes a random 6-digit code and
// "sends" it (onCodeSent on the main thread); the code is what the phone would receive by SMS
// and can be read back with lastSentCode(). A credential made with getCredential signs in only
// when its code is the one sent for that verification id.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
  private static final SecureRandom RANDOM = new SecureRandom();
  /** verification id -> {phone number, code}. */
  private static final Map<String, String[]> SENT = new ConcurrentHashMap<>();
  private static volatile String lastCode;

  private PhoneAuthProvider() {}

  public static void verifyPhoneNumber(PhoneAuthOptions options) {
    Handler main = new Handler(Looper.getMainLooper());
    String phone = options.phoneNumber == null ? "" : options.phoneNumber.trim();
    if (!phone.matches("\\+[0-9]{8,15}")) {
      main.post(() -> options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
          "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
      return;
    }
    String code = String.format("%06d", RANDOM.nextInt(1_000_000));
    String verificationId = UUID.randomUUID().toString();
    SENT.put(verificationId, new String[] {phone, code});
    lastCode = code;
    main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
  }

  public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
    return new PhoneAuthCredential(verificationId, smsCode);
  }

  /** The code of the last SMS sent, as the phone that received it would show it. */
  public static String lastSentCode() {
    return lastCode;
  }

  /** The phone number the credential's code was sent to, or null if the code is not that one. */
  static String check(PhoneAuthCredential credential) {
    String[] sent = credential.getVerificationId() == null ? null : SENT.get(credential.getVerificationId());
    return sent != null && sent[1].equals(credential.getSmsCode()) ? sent[0] : null;
  }

  public static class ForceResendingToken {
    ForceResendingToken() {}
  }

  public abstract static class OnVerificationStateChangedCallbacks {
    public abstract void onVerificationCompleted(PhoneAuthCredential credential);

    public abstract void onVerificationFailed(com.google.firebase.FirebaseException e);

    public void onCodeSent(String verificationId, ForceResendingToken token) {}
  }
}
