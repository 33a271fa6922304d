// Stand-in of the app's backend (stubs/): the in-memory store. Users with their sessions, and
// named tables of JSON rows that each area's routes create, read, change and delete.
package com.soltelin.gaffl.stub;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
  public static final class User {
    public int id;
    public String name;
    public String email;
    public String password;
    public String token;
    public String gender;
    public String dateOfBirth;
    public String picture;
    public String provider;
    public boolean confirmed;
    public String confirmationToken;
    public String resetToken;
    public boolean deletionRequested;
    public LocalDate joined = LocalDate.now();
    /** Whatever else an area keeps on the user (headline, bio, settings...). */
    public final JsonObject extra = new JsonObject();
  }

  private final AtomicInteger ids = new AtomicInteger(100);
  public final Map<Integer, User> users = new ConcurrentHashMap<>();
  private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
  /** Uploaded files by name, served back at /uploads/<name> (UploadRoutes). */
  public final Map<String, byte[]> files = new ConcurrentHashMap<>();

  public int nextId() {
    return ids.incrementAndGet();
  }

  public synchronized User addUser(String name, String email, String password) {
    User u = new User();
    u.id = nextId();
    u.name = name;
    u.email = email;
    u.password = password;
    u.token = UUID.randomUUID().toString().replace("-", "");
    u.confirmationToken = UUID.randomUUID().toString().replace("-", "");
    users.put(u.id, u);
    return u;
  }

  public User byEmail(String email) {
    if (email == null) return null;
    for (User u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
    return null;
  }

  /** Keeps an uploaded file; returns its name under /uploads/ (see Req.link). */
  public String saveFile(byte[] data, String originalName) {
    String ext = originalName == null || originalName.lastIndexOf('.') < 0 ? "" : originalName.substring(originalName.lastIndexOf('.'));
    String name = nextId() + "-" + UUID.randomUUID().toString().substring(0, 8) + ext.replaceAll("[^.A-Za-z0-9]", "");
    files.put(name, data);
    return name;
  }

  /** The user whose e-mail and token both match, else null. */
  public User authenticate(String email, String token) {
    User u = byEmail(email);
    return u != null && token != null && token.equals(u.token) ? u : null;
  }

  /** A named table of rows; created empty on first use. */
  public List<JsonObject> table(String name) {
    return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
  }

  public JsonObject find(String table, int id) {
    synchronized (table(table)) {
      for (JsonObject row : table(table)) if (row.has("id") && row.get("id").getAsInt() == id) return row;
    }
    return null;
  }
}
