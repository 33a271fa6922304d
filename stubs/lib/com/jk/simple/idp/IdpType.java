// Stand-in for the social sign-in helper com.jk.simple (not served): the identity providers.
package com.jk.simple.idp;

public enum IdpType {
  GOOGLE,
  FACEBOOK
}
