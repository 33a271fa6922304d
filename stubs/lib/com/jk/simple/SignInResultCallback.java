// Stand-in for the social sign-in helper com.jk.simple (not served): receives a sign-in's outcome.
package com.jk.simple;

public interface SignInResultCallback {
  void onResult(SignInResult result);
}
