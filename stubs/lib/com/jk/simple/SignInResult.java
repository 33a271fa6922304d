// Stand-in for the social sign-in helper com.jk.simple (not served): the outcome of one sign-in.
package com.jk.simple;

public final class SignInResult {
  private final boolean success;
  private final int errorCode;
  private final String errorMessage;

  SignInResult(boolean success, int errorCode, String errorMessage) {
    this.success = success;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public boolean isSuccess() {
    return success;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
