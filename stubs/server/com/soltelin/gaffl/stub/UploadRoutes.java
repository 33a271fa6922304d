// Stand-in of the app's backend (stubs/): serves uploaded files (avatars, pictures) back at
// GET /uploads/<name>, as the stored bytes (Store.files).
package com.soltelin.gaffl.stub;

import java.net.URLConnection;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class UploadRoutes implements Routes {
  @Override
  public MockResponse handle(Req req, Store store) {
    if (!req.is("GET", "uploads/{}")) return null;
    byte[] data = store.files.get(req.seg(0));
    if (data == null) return Json.status(404, Json.result(false, "Not found"));
    String type = URLConnection.guessContentTypeFromName(req.seg(0));
    return new MockResponse().setResponseCode(200)
        .setHeader("Content-Type", type == null ? "application/octet-stream" : type)
        .setBody(new Buffer().write(data));
  }
}
