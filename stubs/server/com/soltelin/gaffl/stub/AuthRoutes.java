// Stand-in of the app's backend (stubs/): accounts and sessions (authentication/helper/AuthApiService).
package com.soltelin.gaffl.stub;

import okhttp3.mockwebserver.MockResponse;

final class AuthRoutes implements Routes {
  @Override
  public MockResponse handle(Req req, Store store) {
    return null;
  }
}
