// Stand-in of the app's backend (stubs/): a parsed request (path, query, JSON body, form and
// multipart fields) with the signed-in user that its X-User-Email / X-User-Token headers name.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public final class Req {
  public final String method;
  public final String path;
  public final HttpUrl url;
  public final RecordedRequest raw;
  public final String body;
  /** Form or multipart text fields (for multipart, a file part's value is its file name). */
  public final Map<String, String> fields = new LinkedHashMap<>();
  public final Map<String, byte[]> files = new LinkedHashMap<>();
  public Store.User user;
  private String[] groups = new String[0];

  Req(RecordedRequest r) {
    raw = r;
    method = r.getMethod();
    url = r.getRequestUrl();
    String p = url.encodedPath();
    path = p.endsWith("/") && p.length() > 1 ? p.substring(0, p.length() - 1) : p;
    byte[] bytes = r.getBody().readByteArray();
    body = new String(bytes, StandardCharsets.UTF_8);
    String type = r.getHeader("Content-Type");
    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
      for (String pair : body.split("&")) {
        if (pair.isEmpty()) continue;
        int eq = pair.indexOf('=');
        fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
      }
    } else if (type != null && type.startsWith("multipart/")) {
      parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
    }
  }

  private static String decode(String s) {
    return URLDecoder.decode(s, StandardCharsets.UTF_8);
  }

  private void parseMultipart(byte[] bytes, String boundary) {
    String all = new String(bytes, StandardCharsets.ISO_8859_1);
    for (String part : all.split("--" + Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      if (split < 0) continue;
      String head = part.substring(0, split);
      String value = part.substring(split + 4);
      if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
      Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
      if (!name.find()) continue;
      Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
      byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
      if (file.find()) {
        files.put(name.group(1), data);
        fields.put(name.group(1), file.group(1));
      } else {
        fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
      }
    }
  }

  /** Matches method and path pattern ({} stands for one path segment); keeps the segments. */
  public boolean is(String m, String pattern) {
    if (!method.equals(m)) return false;
    String regex = "/?" + pattern.replaceAll("^/", "").replace("{}", "([^/]+)");
    Matcher matcher = Pattern.compile(regex).matcher(path.replaceAll("^/", ""));
    if (!matcher.matches()) return false;
    groups = new String[matcher.groupCount()];
    for (int i = 0; i < groups.length; i++) groups[i] = decode(matcher.group(i + 1));
    return true;
  }

  public String seg(int i) {
    return groups[i];
  }

  public String q(String name) {
    return url.queryParameter(name);
  }

  public int qInt(String name, int dflt) {
    String v = q(name);
    try {
      return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  /** The JSON body, or an empty object. */
  public JsonObject json() {
    try {
      JsonElement e = JsonParser.parseString(body);
      return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    } catch (RuntimeException e) {
      return new JsonObject();
    }
  }

  /** An absolute URL on this server for path (e.g. "/uploads/x.jpg"). */
  public String link(String path) {
    return url.resolve(path).toString();
  }

  /** Keeps the file part name (if sent) and returns its URL on this server, else null. */
  public String saveFile(Store store, String part) {
    byte[] data = files.get(part);
    return data == null ? null : link("/uploads/" + store.saveFile(data, fields.get(part)));
  }

  public String header(String name) {
    return raw.getHeader(name);
  }
}
