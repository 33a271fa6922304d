package com.soltelin.gaffl.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.stub.HomeRoutes;
import com.soltelin.gaffl.stub.Store;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.robolectric.Robolectric;

/** The home screen as the app opens it, and trips made through the backend stand-in's store. */
public abstract class HomeTestBase extends AppTestBase {

  /** The signed-in start: AuthActivity sends the user on to HomeActivity. */
  protected HomeActivity startHome() {
    Robolectric.buildActivity(AuthActivity.class).setup();
    Intent next = nextStarted();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
  }

  protected Store.User member(String name, String email) {
    Store.User u = server.store.addUser(name, email, "secret1");
    u.confirmed = true;
    return u;
  }

  /** A day relative to today, as the trip form writes dates. */
  protected static String day(int fromToday) {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        .format(new Date(System.currentTimeMillis() + fromToday * 24L * 3600 * 1000));
  }

  protected JsonObject trip(Store.User creator, String title, String destination, String type, int startDay) {
    JsonObject o = new JsonObject();
    o.addProperty("title", title);
    o.addProperty("destination", destination);
    o.addProperty("trip_type", type);
    o.addProperty("description", "Join me: " + title);
    o.addProperty("start_date", day(startDay));
    o.addProperty("end_date", day(startDay + 4));
    o.addProperty("meetup_point", "Central station clock");
    return HomeRoutes.addTrip(server.store, creator, o);
  }

  /** Starts the activity the app asked for last, as Android would. */
  protected <T extends Activity> T follow(Class<T> cls) {
    Intent next = nextStarted();
    assertEquals(cls.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(cls, next).setup().get();
  }

  protected static int count(RecyclerView list) {
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  protected boolean shows(View root, String text) {
    List<String> all = root instanceof RecyclerView ? items((RecyclerView) root) : texts(root);
    for (String t : all) if (t.contains(text)) return true;
    return false;
  }

  /** The texts of every row of a list, as its adapter binds them (on screen or not). */
  @SuppressWarnings({"rawtypes", "unchecked"})
  protected static List<String> items(RecyclerView list) {
    List<String> out = new ArrayList<>();
    RecyclerView.Adapter adapter = list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
      RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
      adapter.bindViewHolder(row, i);
      out.addAll(texts(row.itemView));
    }
    return out;
  }
}
