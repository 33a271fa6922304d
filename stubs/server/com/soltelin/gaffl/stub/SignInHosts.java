// Stand-in of the identity providers' hosts that the app's sign-in code calls directly (stubs/):
// Google's token info (www.googleapis.com), Facebook's Graph API (graph.facebook.com) and
// LinkedIn's OAuth and profile API (www.linkedin.com, api.linkedin.com). start() routes these four
// hosts to this in-process server: a proxy (ProxySelector) that tunnels HTTPS to it, with a
// certificate made for those names at start and trusted by this JVM (javax.net.ssl.trustStore).
// Every other host is left alone. The accounts it knows are the ones a test adds; unknown tokens get
// the providers' error answers.
// HttpURLConnection (Volley, the Facebook SDK) is served here as on Android, where OkHttp
// implements it: the JDK's own refuses a GET once chunked streaming is set (as the Facebook SDK
// does on every request), Android's ignores it. So, once per JVM, https URLs open an
// HttpURLConnection over OkHttp (OkUrlConnection).
package com.soltelin.gaffl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public final class SignInHosts {
  public static final List<String> HOSTS =
      Arrays.asList("www.googleapis.com", "graph.facebook.com", "www.linkedin.com", "api.linkedin.com");
  private static final String PASSWORD = "stand-in";
  /** JVM-wide (the test sandboxes' class loaders each have their own statics). */
  private static final String HANDLER_KEY = "com.soltelin.gaffl.stub.SignInHosts.urlHandler";
  private static final String TLS_KEY = "com.soltelin.gaffl.stub.SignInHosts.tls";

  private final MockWebServer server = new MockWebServer();
  private final Map<String, JsonObject> googleTokens = new ConcurrentHashMap<>();
  private final Map<String, JsonObject> facebookTokens = new ConcurrentHashMap<>();
  private final Map<String, String> linkedinCodes = new ConcurrentHashMap<>();
  private final Map<String, JsonObject> linkedinTokens = new ConcurrentHashMap<>();
  private File keyStoreFile;
  private ProxySelector previousSelector;
  private String previousTrustStore;
  private String previousTrustStoreType;
  private String previousTrustStorePassword;

  /** A Google account whose sign-in yields the ID token idToken. */
  public void googleAccount(String idToken, String sub, String name, String email, String picture) {
    JsonObject o = new JsonObject();
    o.addProperty("iss", "https://accounts.google.com");
    o.addProperty("sub", sub);
    o.addProperty("email", email);
    o.addProperty("email_verified", "true");
    o.addProperty("name", name);
    o.addProperty("picture", picture);
    googleTokens.put(idToken, o);
  }

  /** A Facebook account whose login yields the access token accessToken. */
  public void facebookAccount(String accessToken, String id, String name, String email) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("name", name);
    o.addProperty("first_name", name.split(" ")[0]);
    o.addProperty("last_name", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
    o.addProperty("email", email);
    JsonObject data = new JsonObject();
    data.addProperty("url", "https://graph.facebook.com/" + id + "/picture");
    data.addProperty("width", 200);
    data.addProperty("height", 200);
    JsonObject picture = new JsonObject();
    picture.add("data", data);
    o.add("picture", picture);
    facebookTokens.put(accessToken, o);
  }

  /** A LinkedIn member whose authorization code is exchanged for accessToken. */
  public void linkedinAccount(String code, String accessToken, String id, String firstName, String lastName,
      String email, String pictureUrl) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("firstName", firstName);
    o.addProperty("lastName", lastName);
    o.addProperty("email", email);
    o.addProperty("picture", pictureUrl);
    linkedinCodes.put(code, accessToken);
    linkedinTokens.put(accessToken, o);
  }

  public SignInHosts start() throws Exception {
    KeyStore keyStore = makeKeyStore();
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keyStore, PASSWORD.toCharArray());
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(keyStore);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

    server.useHttps(tls.getSocketFactory(), true);
    server.setProtocolNegotiationEnabled(false);
    server.setDispatcher(new Dispatcher() {
      /** The CONNECT that opens a tunnel is answered, then TLS starts on the same connection. */
      @Override
      public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
      }

      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return answer(request);
      }
    });
    server.start(InetAddress.getByName("127.0.0.1"), 0);

    X509TrustManager trust = (X509TrustManager) tmf.getTrustManagers()[0];
    System.getProperties().put(TLS_KEY, new Object[] {tls.getSocketFactory(), trust});
    if (System.getProperties().putIfAbsent(HANDLER_KEY, Boolean.TRUE) == null) {
      URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new OkUrlHandler() : null);
    }
    previousTrustStore = System.getProperty("javax.net.ssl.trustStore");
    previousTrustStoreType = System.getProperty("javax.net.ssl.trustStoreType");
    previousTrustStorePassword = System.getProperty("javax.net.ssl.trustStorePassword");
    System.setProperty("javax.net.ssl.trustStore", keyStoreFile.getAbsolutePath());
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);

    previousSelector = ProxySelector.getDefault();
    Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort()));
    ProxySelector.setDefault(new ProxySelector() {
      @Override
      public List<Proxy> select(URI uri) {
        return HOSTS.contains(uri.getHost()) ? Collections.singletonList(proxy) : Collections.singletonList(Proxy.NO_PROXY);
      }

      @Override
      public void connectFailed(URI uri, SocketAddress address, IOException e) {}
    });
    return this;
  }

  public void shutdown() throws IOException {
    ProxySelector.setDefault(previousSelector);
    System.getProperties().remove(TLS_KEY);
    restore("javax.net.ssl.trustStore", previousTrustStore);
    restore("javax.net.ssl.trustStoreType", previousTrustStoreType);
    restore("javax.net.ssl.trustStorePassword", previousTrustStorePassword);
    server.shutdown();
    if (keyStoreFile != null) keyStoreFile.delete();
  }

  private static void restore(String key, String value) {
    if (value == null) System.clearProperty(key);
    else System.setProperty(key, value);
  }

  /** A key pair and certificate for the four host names, made with the JDK's keytool. */
  private KeyStore makeKeyStore() throws Exception {
    File dir = Files.createTempDirectory("signin-hosts").toFile();
    keyStoreFile = new File(dir, "hosts.p12");
    StringBuilder san = new StringBuilder("SAN=");
    for (String host : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
    Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
        "-genkeypair", "-alias", "hosts", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
        "-dname", "CN=sign-in hosts stand-in", "-ext", san.toString(),
        "-keystore", keyStoreFile.getAbsolutePath(), "-storetype", "PKCS12",
        "-storepass", PASSWORD, "-keypass", PASSWORD)
        .redirectErrorStream(true).start();
    byte[] output = keytool.getInputStream().readAllBytes();
    if (keytool.waitFor() != 0) throw new IllegalStateException("keytool: " + new String(output));
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keyStoreFile)) {
      keyStore.load(in, PASSWORD.toCharArray());
    }
    return keyStore;
  }

  private MockResponse answer(RecordedRequest request) {
    if ("CONNECT".equals(request.getMethod())) return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    String host = request.getHeader("Host");
    if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
    HttpUrl url = request.getRequestUrl();
    String path = url.encodedPath();
    if ("www.googleapis.com".equals(host) && path.equals("/oauth2/v3/tokeninfo")) {
      // Only the fields set in googleAccount come back. Google's tokeninfo also returns the
      // audience and expiry claims (aud, exp, iat), which are absent here. Any token not added by
      // a test gets the same 400 answer, whatever the reason.
      JsonObject account = googleTokens.get(String.valueOf(url.queryParameter("id_token")));
      return account != null ? Json.ok(account) : error(400, "invalid_token", "Invalid Value");
    }
    if ("graph.facebook.com".equals(host) && path.matches("(/v[0-9.]+)?/me")) {
      JsonObject account = facebookTokens.get(String.valueOf(url.queryParameter("access_token")));
      if (account == null) return facebookError();
      JsonObject answer = new JsonObject();
      String fields = url.queryParameter("fields");
      for (String field : (fields != null ? fields : "id,name").split(",")) {
        // Sub-field modifiers such as picture.type(large) are cut at the first dot. The field
        // therefore comes back as stored, always the 200x200 picture, whereas the Graph API
        // honours the modifier.
        String name = field.replaceAll("\\..*", "");
        if (account.has(name)) answer.add(name, account.get(name));
      }
      return Json.ok(answer);
    }
    if ("www.linkedin.com".equals(host) && path.equals("/oauth/v2/accessToken")) {
      String token = linkedinCodes.remove(String.valueOf(url.queryParameter("code")));
      if (token == null) return error(400, "invalid_grant", "The authorization code is invalid or expired");
      JsonObject o = new JsonObject();
      o.addProperty("access_token", token);
      o.addProperty("expires_in", 5184000);
      return Json.ok(o);
    }
    if ("api.linkedin.com".equals(host) && (path.equals("/v2/me") || path.equals("/v2/emailAddress"))) {
      String auth = request.getHeader("Authorization");
      String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : url.queryParameter("oauth2_access_token");
      JsonObject member = token != null ? linkedinTokens.get(token) : null;
      if (member == null) return Json.status(401, Json.result(false, "Invalid access token"));
      if (path.equals("/v2/emailAddress")) return Json.ok(linkedinEmail(member));
      // Any projection parameter gets only id and profilePicture. LinkedIn instead returns the
      // fields the projection names, so names asked for in the same projection are missing here.
      return Json.ok(url.queryParameter("projection") != null ? linkedinPicture(member) : linkedinProfile(member));
    }
    return Json.status(404, Json.result(false, "No route for " + host + path));
  }

  private static MockResponse error(int code, String error, String description) {
    JsonObject o = new JsonObject();
    o.addProperty("error", error);
    o.addProperty("error_description", description);
    return Json.status(code, o);
  }

  private static MockResponse facebookError() {
    JsonObject e = new JsonObject();
    e.addProperty("message", "Invalid OAuth access token.");
    e.addProperty("type", "OAuthException");
    e.addProperty("code", 190);
    JsonObject o = new JsonObject();
    o.add("error", e);
    return Json.status(400, o);
  }

  private static JsonObject localized(String value) {
    JsonObject names = new JsonObject();
    names.addProperty("en_US", value);
    JsonObject o = new JsonObject();
    o.add("localized", names);
    return o;
  }

  private static JsonObject linkedinProfile(JsonObject member) {
    JsonObject o = new JsonObject();
    o.add("id", member.get("id"));
    o.add("firstName", localized(member.get("firstName").getAsString()));
    o.add("lastName", localized(member.get("lastName").getAsString()));
    return o;
  }

  /** The picture in four sizes (100, 200, 400, 800), as LinkedIn lists them. */
  private static JsonObject linkedinPicture(JsonObject member) {
    JsonArray elements = new JsonArray();
    for (int size : new int[] {100, 200, 400, 800}) {
      JsonObject identifier = new JsonObject();
      identifier.addProperty("identifier", member.get("picture").getAsString() + "?size=" + size);
      JsonArray identifiers = new JsonArray();
      identifiers.add(identifier);
      JsonObject element = new JsonObject();
      element.add("identifiers", identifiers);
      elements.add(element);
    }
    JsonObject display = new JsonObject();
    display.add("elements", elements);
    JsonObject picture = new JsonObject();
    picture.addProperty("displayImage", "urn:li:digitalmediaAsset:" + member.get("id").getAsString());
    picture.add("displayImage~", display);
    JsonObject o = new JsonObject();
    o.add("id", member.get("id"));
    o.add("profilePicture", picture);
    return o;
  }

  private static JsonObject linkedinEmail(JsonObject member) {
    JsonObject handle = new JsonObject();
    handle.add("emailAddress", member.get("email"));
    JsonObject element = new JsonObject();
    element.addProperty("handle", "urn:li:emailAddress:" + member.get("id").getAsString());
    element.add("handle~", handle);
    JsonArray elements = new JsonArray();
    elements.add(element);
    JsonObject o = new JsonObject();
    o.add("elements", elements);
    return o;
  }

  /** https URLs open an OkUrlConnection; OkHttp follows the ProxySelector and trusts the hosts' certificate. */
  private static final class OkUrlHandler extends URLStreamHandler {
    private static Object[] tlsOfClient;
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
      Object[] tls = (Object[]) System.getProperties().get(TLS_KEY);
      if (client == null || tls != tlsOfClient) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (tls != null) builder.sslSocketFactory((SSLSocketFactory) tls[0], (X509TrustManager) tls[1]);
        client = builder.build();
        tlsOfClient = tls;
      }
      return client;
    }

    @Override
    protected URLConnection openConnection(URL url) {
      return new OkUrlConnection(url, client());
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) {
      // The Proxy argument is ignored, and the connection is routed by the default ProxySelector.
      // An HttpURLConnection opened with an explicit Proxy uses that proxy instead.
      return openConnection(url);
    }
  }

  /** An HttpURLConnection made by one OkHttp call, as Android's is. */
  private static final class OkUrlConnection extends HttpURLConnection {
    private final OkHttpClient client;
    private final Headers.Builder requestHeaders = new Headers.Builder();
    private ByteArrayOutputStream requestBody;
    private Response response;

    OkUrlConnection(URL url, OkHttpClient client) {
      super(url);
      this.client = client;
    }

    @Override
    public void connect() throws IOException {
      if (response != null) return;
      RequestBody body = null;
      if (requestBody != null || method.equals("POST") || method.equals("PUT")) {
        String type = requestHeaders.get("Content-Type");
        body = RequestBody.create(requestBody != null ? requestBody.toByteArray() : new byte[0],
            type != null ? MediaType.parse(type) : null);
      }
      Request request = new Request.Builder().url(url).headers(requestHeaders.build()).method(method, body).build();
      response = client.newBuilder().followRedirects(instanceFollowRedirects)
          .connectTimeout(getConnectTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS)
          .readTimeout(getReadTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS)
          .build().newCall(request).execute();
      connected = true;
      responseCode = response.code();
      responseMessage = response.message();
    }

    @Override
    public void disconnect() {
      if (response != null) response.close();
    }

    @Override
    public boolean usingProxy() {
      // This returns false even when the ProxySelector sent the call through this server. The
      // JDK's connection reports true when a proxy was used.
      return false;
    }

    /** Android ignores it where nothing is written. */
    @Override
    public void setChunkedStreamingMode(int chunkLength) {}

    /**
     * Headers set after connect() are accepted but never sent. The JDK's and Android's connections
     * throw IllegalStateException once connected.
     */
    @Override
    public void setRequestProperty(String key, String value) {
      requestHeaders.set(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
      requestHeaders.add(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
      return requestHeaders.get(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
      return requestHeaders.build().toMultimap();
    }

    /**
     * After connect() the buffer is still handed out, but nothing written to it is sent. The JDK
     * and Android throw a ProtocolException when a body is written after the response was read.
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
      if (!doOutput) throw new ProtocolException("cannot write to a URLConnection if doOutput=false");
      if (requestBody == null) requestBody = new ByteArrayOutputStream();
      return requestBody;
    }

    @Override
    public InputStream getInputStream() throws IOException {
      connect();
      if (response.code() >= 400) throw new java.io.FileNotFoundException(url.toString());
      return response.body().byteStream();
    }

    @Override
    public InputStream getErrorStream() {
      return response != null && response.code() >= 400 ? response.body().byteStream() : null;
    }

    @Override
    public int getResponseCode() throws IOException {
      connect();
      return responseCode;
    }

    @Override
    public String getHeaderField(String name) {
      try {
        connect();
      } catch (IOException e) {
        return null;
      }
      return response.header(name);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
      try {
        connect();
      } catch (IOException e) {
        return Collections.emptyMap();
      }
      Map<String, List<String>> fields = new LinkedHashMap<>(response.headers().toMultimap());
      fields.put(null, Collections.singletonList("HTTP/1.1 " + response.code() + " " + response.message()));
      return fields;
    }

    @Override
    public String getHeaderFieldKey(int n) {
      try {
        connect();
      } catch (IOException e) {
        return null;
      }
      return n == 0 ? null : n <= response.headers().size() ? response.headers().name(n - 1) : null;
    }

    @Override
    public String getHeaderField(int n) {
      try {
        connect();
      } catch (IOException e) {
        return null;
      }
      if (n == 0) return "HTTP/1.1 " + response.code() + " " + response.message();
      return n <= response.headers().size() ? response.headers().value(n - 1) : null;
    }
  }
}
