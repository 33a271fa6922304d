// Stand-in of the app's backend (stubs/): one area's endpoints. Each area adds a class and
// registers it in BackendServer.routes. Socket actions: override register(cable).
package com.soltelin.gaffl.stub;

import okhttp3.mockwebserver.MockResponse;

public interface Routes {
  /** Answers the request, or returns null when the path is not one of this area's. */
  MockResponse handle(Req req, Store store) throws Exception;

  /** Called once at start: register this area's socket actions ("Channel/action") and keep cable to broadcast. */
  default void register(Cable cable) {}
}
