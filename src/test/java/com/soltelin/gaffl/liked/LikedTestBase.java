package com.soltelin.gaffl.liked;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.stub.HomeRoutes;
import com.soltelin.gaffl.stub.LocalsRoutes;
import com.soltelin.gaffl.stub.Store;
import java.util.List;
import com.squareup.picasso.PicassoProvider;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Likes and views kept by the backend stand-in, and list reading. */
public abstract class LikedTestBase extends AppTestBase {
  protected Store.User me;

  /** Robolectric creates a manifest's content providers only when asked: Picasso's keeps its context. */
  @Before
  public void createImageProvider() {
    Robolectric.setupContentProvider(PicassoProvider.class);
  }

  /** The signed-in start: AuthActivity keeps the e-mail and token and goes on to home. */
  protected Store.User startSignedIn() {
    me = signIn("Ana Lima", "ana@example.com");
    Robolectric.buildActivity(AuthActivity.class).setup();
    return me;
  }

  protected JsonObject trip(Store.User creator, String title, String destination) {
    JsonObject o = new JsonObject();
    o.addProperty("title", title);
    o.addProperty("destination", destination);
    o.addProperty("start_date", "2027-05-01");
    o.addProperty("end_date", "2027-05-06");
    return HomeRoutes.addTrip(server.store, creator, o);
  }

  protected JsonObject local(Store.User owner, String headline, String location) {
    JsonObject o = new JsonObject();
    o.addProperty("headline", headline);
    o.addProperty("description", "Ask me anything about " + location);
    o.addProperty("location", location);
    return LocalsRoutes.addLocal(server.store, owner, o);
  }

  /** A like (wishlist row) of a trip ("plan_id") or a local ("local_id"). */
  protected void like(Store.User who, String column, JsonObject what) {
    JsonObject w = new JsonObject();
    w.addProperty("id", server.store.nextId());
    w.addProperty("user_id", who.id);
    w.addProperty(column, what.get("id").getAsInt());
    server.store.table("wishlists").add(w);
  }

  /** A view of a trip, a local or a user, as the pages that show them record it. */
  protected void view(Store.User who, String column, int id) {
    JsonObject v = new JsonObject();
    v.addProperty("id", server.store.nextId());
    v.addProperty("viewer_id", who.id);
    v.addProperty(column, id);
    server.store.table("views").add(v);
  }

  protected boolean liked(Store.User who, String column, JsonObject what) {
    for (JsonObject w : server.store.table("wishlists")) {
      if (w.get("user_id").getAsInt() == who.id && w.has(column) && w.get(column).getAsInt() == what.get("id").getAsInt()) return true;
    }
    return false;
  }

  /** Another member, with the gender and birth date sign-up asks for. */
  protected Store.User member(String name, String email) {
    Store.User u = server.store.addUser(name, email, "secret1");
    u.gender = "Female";
    u.dateOfBirth = "1994-03-02";
    u.confirmed = true;
    return u;
  }

  /** Taps the home tab; its screen is the likes/views list. */
  protected LikedFragment show(HomeActivity home, int tab) {
    FragmentManager fm = home.getSupportFragmentManager();
    Fragment before = fm.findFragmentById(R.id.frame_container);
    home.findViewById(tab).performClick();
    waitFor(() -> fm.findFragmentById(R.id.frame_container) != before && fm.findFragmentById(R.id.frame_container) instanceof LikedFragment);
    return (LikedFragment) fm.findFragmentById(R.id.frame_container);
  }

  protected static List<String> shown(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    list.layout(list.getLeft(), list.getTop(), list.getLeft() + 480, list.getTop() + 20000);
    return texts(list);
  }

  protected static int count(RecyclerView list) {
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  protected static View row(RecyclerView list, int position) {
    shown(list);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }
}
