// Stand-in of the app's backend (stubs/): the REST server on 127.0.0.1 (port chosen at start) and
// the ActionCable socket on /cable, over okhttp's mockwebserver. Data lives in memory (Store).
// start() also points the app at it through the "gaffl.server" system property.
package com.soltelin.gaffl.stub;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendServer {
  public final Store store = new Store();
  public final Cable cable = new Cable(store);
  private final MockWebServer server = new MockWebServer();
  /** Each area's endpoints. */
  private final List<Routes> routes = Arrays.asList(
      new UploadRoutes(),
      new HomeRoutes(),
      new LocalsRoutes(),
      new ChatRoutes(store),
      new NotificationRoutes(),
      new StaysRoutes(),
      new PaymentRoutes(),
      new AiRoutes(store),
      new ProfileRoutes(),
      new SettingsRoutes(),
      new LikedRoutes(),
      new PlacesRoutes(),
      new BlogRoutes(),
      new NearbyRoutes(),
      new ReviewRoutes(),
      new AuthRoutes(),
      new TripRoutes());

  public BackendServer() {
    for (Routes r : routes) r.register(cable);
  }

  public BackendServer start() throws IOException {
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest recorded) {
        return BackendServer.this.dispatch(recorded);
      }
    });
    server.start(InetAddress.getByName("127.0.0.1"), 0);
    System.setProperty("gaffl.server", url());
    return this;
  }

  /** Base URL, e.g. http://127.0.0.1:PORT/ */
  public String url() {
    return server.url("/").toString();
  }

  public void shutdown() throws IOException {
    System.clearProperty("gaffl.server");
    cable.shutdown();
    server.shutdown();
  }

  public MockResponse dispatch(RecordedRequest recorded) {
    try {
      if ("/cable".equals(recorded.getRequestUrl().encodedPath())) return cable.upgrade(recorded);
      Req req = new Req(recorded);
      req.user = store.authenticate(req.header("X-User-Email"), req.header("X-User-Token"));
      for (Routes r : routes) {
        MockResponse res = r.handle(req, store);
        if (res != null) return res;
      }
      return Json.status(404, Json.result(false, "No route for " + req.method + " " + req.path));
    } catch (Exception e) {
      e.printStackTrace();
      return Json.status(500, Json.result(false, String.valueOf(e)));
    }
  }
}
