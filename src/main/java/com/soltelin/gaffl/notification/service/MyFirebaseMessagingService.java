/*
 * Receives Firebase push messages and token refreshes. Each message's data map is copied into
 * instance fields on the main thread. Its comma-separated "icon" value is then split: one URL goes
 * to showSingleImageNotification, two or more go to showMultiImageNotification. Those methods
 * download the images on an IO thread, optionally shrink and blur them, then switch on "type" back
 * on the main thread to choose a notifier class. The dispatch reads the shared fields filled by
 * onMessageReceived, so those fields must be set before either show method runs. A new token is
 * posted to the server with device details and retried on failure.
 */
package com.soltelin.gaffl.notification.service;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.soltelin.gaffl.home.model.ActionResponse;
import com.soltelin.gaffl.home.repository.HomeApi;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.notification.types.ActivityNotifier;
import com.soltelin.gaffl.notification.types.BlogNotifier;
import com.soltelin.gaffl.notification.types.LikeNotifier;
import com.soltelin.gaffl.notification.types.LocalApprovalNotifier;
import com.soltelin.gaffl.notification.types.LocalNewNotifier;
import com.soltelin.gaffl.notification.types.LocalStartNotifier;
import com.soltelin.gaffl.notification.types.MessageNotifier;
import com.soltelin.gaffl.notification.types.NearbyNotifier;
import com.soltelin.gaffl.notification.types.PictureNotifier;
import com.soltelin.gaffl.notification.types.SubscriptionNotifier;
import com.soltelin.gaffl.notification.types.SystemNotifier;
import com.soltelin.gaffl.notification.types.TripApprovalNotifier;
import com.soltelin.gaffl.notification.types.TripSimilarityNotifier;
import com.soltelin.gaffl.notification.types.TripStartNotifier;
import com.soltelin.gaffl.notification.types.TripUpdateNotifier;
import com.soltelin.gaffl.notification.types.VerificationNotifier;
import com.soltelin.gaffl.notification.types.ViewsNotifier;
import com.soltelin.gaffl.notification.types.WeeklyLocalNotifier;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private final int priority = 0;
    private String action;

    private String type;

    private String title;
    private String body;
    private String endpoint;
    /**
     * Filled from the message's "badge" key and passed on to MessageNotifier; it is never reset
     * between messages.
     */
    private int matchId = 0;
    /**
     * Written by the download methods on an IO thread and read in onNext on the main thread; each
     * new download overwrites them.
     */
    private Bitmap firstBitmap, secondBitmap;
    /**
     * Stays null until a message carries a "paid" key. Null skips blurring, as does true; false
     * blurs.
     */
    private Boolean blurImages;
    private String location;
    /**
     * Holds the raw "paid" string only until it is parsed into blurImages, after which it is set
     * back to null.
     */
    private String paid = "";
    /**
     * Raw key/value map of the latest message; the dispatch switch reads extra keys such as
     * "view_id" or "listing_id" from it.
     */
    private Map data;
    /**
     * Raw comma-separated "icon" value, split in onMessageReceived.
     */
    private String iconUrls;
    /**
     * Set from "local_id" and overwritten by the local_approval case with "listing_id". A message
     * without these keys reuses whatever value the field already held.
     */
    private Integer localId;
    private Integer senderId;
    private Integer appPushId;
    private Integer chatRoomId;
    private SharedPreferences preferences;
    private HashMap cache = new HashMap();
    /**
     * Set by showSingleImageNotification and passed only to MessageNotifier, so a chat
     * notification gets the URL as well as the decoded bitmap.
     */
    private String imageUrl;
    /**
     * These four ids are parsed from the message during dispatch and kept on the service; nothing
     * shown here reads them back.
     */
    private int localLikeId;
    private int planLikeId;
    private int localViewId;
    private int planViewId;
    /**
     * Counts failed registration attempts for the current token; onNewToken resets it to 0.
     */
    private int registerRetries = 0;

    /**
     * Needs at least two URLs. Only the first two are fetched, and any after them are ignored. Any
     * failure returns FALSE and the caller then shows nothing: a bad URL, a network error, or an
     * image that cannot be decoded.
     */
    private Boolean downloadImages(ArrayList iconUrls) {
        try {
            if (iconUrls != null) {
                // With an empty list, get(0) throws; the catch below turns that into FALSE.
                String firstIconUrl = (String) iconUrls.get(0);
                URL url = new URL(firstIconUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    firstBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                } finally {
                    connection.disconnect();
                }
                // Scaling to 100x100 first makes the fixed 10 px blur radius cover a tenth of the
                // image width, and the blur runs over only 10,000 pixels.
                if (blurImages != null && !blurImages) {
                    // If decoding returned null, createScaledBitmap throws and the catch returns
                    // FALSE, so a bad first image stops the second fetch.
                    firstBitmap = Bitmap.createScaledBitmap(firstBitmap, 100, 100, true);
                    firstBitmap = blurBitmap(firstBitmap);
                }

                String secondIconUrl = (String) iconUrls.get(1);
                URL url1 = new URL(secondIconUrl);
                HttpURLConnection connection1 = (HttpURLConnection) url1.openConnection();
                try {
                    connection1.setDoInput(true);
                    connection1.connect();
                    InputStream input1 = connection1.getInputStream();
                    secondBitmap = BitmapFactory.decodeStream(input1);
                    input1.close();
                } finally {
                    connection1.disconnect();
                }
                if (blurImages != null && !blurImages) {
                    secondBitmap = Bitmap.createScaledBitmap(secondBitmap, 100, 100, true);
                    secondBitmap = blurBitmap(secondBitmap);

                }

                // Both bitmaps must decode. A null first image never gets here when blurring is
                // off, because the scaling above throws first.
                return firstBitmap != null && secondBitmap != null;
            }
            return Boolean.FALSE;
        } catch (Exception e) {
            // Log exception
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    /**
     * Works like downloadImages for a single URL. Any failure returns FALSE, and no notification
     * follows; an image that cannot be decoded returns FALSE whether or not blurring is on.
     */
    private Boolean downloadImage(String icon) {
        try {
            // A null URL makes no connection and returns FALSE.
            if (icon != null) {
                URL url = new URL(icon);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    firstBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                } finally {
                    connection.disconnect();
                }

                // When the push is not marked as paid, the image is shrunk and blurred
                if (blurImages != null && !blurImages) {
                    firstBitmap = Bitmap.createScaledBitmap(firstBitmap, 100, 100, true);
                    firstBitmap = blurBitmap(firstBitmap);
                }
                // When blurring is on, a null bitmap already threw in createScaledBitmap; this
                // check covers the unblurred case.
                return firstBitmap != null;
            }
            return Boolean.FALSE;
        } catch (Exception e) {
            // Log exception
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    /**
     * Sends the token and device details to the server as JSON, with the stored username and email
     * token as extra arguments. Each failure calls this method again, up to the retry limit.
     */
    private void registerDeviceToken(String token) {
        // Loaded here because onNewToken can run before any message has filled the preferences
        // field.
        this.preferences = PrefsHelper.getAppPreferences();
        HomeApi homeApi = RetrofitClient.getClient(MyFirebaseMessagingService.this).create(HomeApi.class);
        String manufacturer = HomeActivity.capitalizeWords(Build.MANUFACTURER);
        String model = HomeActivity.capitalizeWords(Build.MODEL);
        String codeName = Build.DEVICE;
        // The app version is sent as the fixed string "67", not read from the package.
        String appVersion = Integer.toString(67);
        String sdk = Integer.toString(Build.VERSION.SDK_INT);
        JsonObject object = new JsonObject();
        object.addProperty("token", token);
        object.addProperty("platform", "android");
        object.addProperty("brand", manufacturer);
        object.addProperty("model", model);
        object.addProperty("code_name", codeName);
        object.addProperty("app_version", appVersion);
        object.addProperty("sdk", sdk);
        // Without a stored login, both values fall back to "default_token", so registration is
        // still attempted.
        String username = this.preferences.getString("username", "default_token");
        String emailToken = this.preferences.getString("email_token", "default_token");
        Call<ActionResponse> call = homeApi.registerDevice(object, username, emailToken);
        // enqueue runs the request asynchronously, so this method returns before any response.
        call.enqueue(new Callback<ActionResponse>() {
            @Override
            public void onFailure(Call<ActionResponse> call, Throwable t) {
                // Sent again at most 3 times for one token, so an offline device does not loop.
                if (registerRetries++ < 3) {
                    registerDeviceToken(token);
                }
            }

            @Override
            public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                // A response that fails or reports isSuccess false stores nothing and does not
                // retry; only onFailure retries.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    int deviceId = response.body().getDevice().getId();

                    // The server-assigned device id is stored as a string, for example 512 becomes
                    // "512" under "device_noti_id".
                    MyFirebaseMessagingService.this.preferences
                            .edit()
                            .putString("device_noti_id", Integer.toString(deviceId))
                            .apply();
                }
            }
        });
    }

    /**
     * Blurs a copy with a RenderScript intrinsic blur at radius 10 (the intrinsic accepts up to
     * 25). A null input returns null rather than throwing.
     */
    public Bitmap blurBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // createBitmap(bitmap) gives a separate output bitmap, so the blur reads from one
        // allocation and writes to another.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        final RenderScript rs = RenderScript.create(this);
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        // U8_4 is four 8-bit channels per pixel, the element used for 32-bit RGBA bitmaps.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(10f);
        script.setInput(input);
        script.forEach(output);

        // The blur result lives in the output allocation until it is copied back into outBitmap.
        output.copyTo(outBitmap);
        // A new RenderScript context is created on every call, so every native object is destroyed
        // before returning.
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return outBitmap;
    }

    /**
     * Downloads the first two images off the main thread, then on the main thread shows a
     * two-image notification for the six types below. Any other type, or a failed download, shows
     * nothing.
     */
    public void showMultiImageNotification(ArrayList iconUrls) {
        // fromCallable emits the Boolean once; subscribeOn runs the HTTP work on the IO scheduler
        // and observeOn moves onNext to the main thread.
        Observable.fromCallable(() -> downloadImages(iconUrls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    public void onSubscribe(Disposable disposable) {
                    }

                    public void onNext(Boolean available) {
                        if (available) {
                            switch (type) {
                                case "local_view":
                                    // The parsed id is kept on the service; the notifier itself
                                    // gets only the title, body, push id and both bitmaps.
                                    localViewId = Integer.parseInt((String) data.get("view_id"));
                                    new ViewsNotifier()
                                            .showExpandedNotification(getApplicationContext(), title, appPushId, body, firstBitmap, secondBitmap);
                                    break;
                                case "plan_view":
                                    planViewId = Integer.parseInt((String) data.get("view_id"));
                                    new ViewsNotifier()
                                            .showExpandedNotification(getApplicationContext(), title, appPushId, body, firstBitmap, secondBitmap);
                                    break;
                                case "local_like":
                                    localLikeId = Integer.parseInt((String) data.get("like_id"));
                                    new LikeNotifier()
                                            .showCustomLike(getApplicationContext(), title, appPushId, body, firstBitmap, secondBitmap);
                                    break;
                                case "plan_like":
                                    planLikeId = Integer.parseInt((String) data.get("like_id"));
                                    new LikeNotifier()
                                            .showCustomLike(getApplicationContext(), title, appPushId, body, firstBitmap, secondBitmap);
                                    break;
                                // This type draws only firstBitmap, even though both images were
                                // downloaded.
                                case "big_notification":
                                    new PictureNotifier(getApplicationContext())
                                            .showBigPictureNotification(title, body, firstBitmap, endpoint, appPushId, action);
                                    break;
                                case "activity":
                                    new ActivityNotifier()
                                            .showNotification(getApplicationContext(), title, body, firstBitmap, secondBitmap, appPushId);
                                    break;
                                // Unmatched types discard the downloaded bitmaps without
                                // notifying.
                                default:
                                    break;
                            }
                        }
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void onComplete() {

                    }
                });
    }

    /**
     * Single-image path. After a successful download, type picks one of many notifiers, and some
     * cases first read an id from data or circle-crop the bitmap.
     */
    public void showSingleImageNotification(String icon) {
        // Stored before the async download so the message case can pass the URL along with the
        // decoded bitmap.
        imageUrl = icon;
        Observable.fromCallable(() -> downloadImage(icon))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    public void onSubscribe(Disposable disposable) {
                    }

                    public void onNext(Boolean available) {
                        if (available) {
                            switch (type) {
                                case "verify":
                                    new VerificationNotifier().showNotification(getApplicationContext(), title, appPushId, body, firstBitmap, action);
                                    break;
                                case "basic_notification":
                                    new SystemNotifier().showNotification(getApplicationContext(), title, body, firstBitmap, endpoint, appPushId, action);
                                    break;
                                case "big_notification":
                                    new PictureNotifier(getApplicationContext())
                                            .showBigPictureNotification(title, body, firstBitmap, endpoint, appPushId, action);
                                    break;
                                case "local_view":
                                    localViewId = Integer.parseInt((String) data.get("view_id"));
                                    new ViewsNotifier().showNotification(getApplicationContext(), title, appPushId, body, firstBitmap);
                                    break;
                                case "plan_view":
                                    planViewId = Integer.parseInt((String) data.get("view_id"));
                                    new ViewsNotifier().showNotification(getApplicationContext(), title, appPushId, body, firstBitmap);
                                    break;
                                case "local_like":
                                    localLikeId = Integer.parseInt((String) data.get("like_id"));
                                    new LikeNotifier().showLikeText(getApplicationContext(), title, appPushId, body, firstBitmap);
                                    break;
                                case "plan_like":
                                    planLikeId = Integer.parseInt((String) data.get("like_id"));
                                    new LikeNotifier().showLikeText(getApplicationContext(), title, appPushId, body, firstBitmap);
                                    break;
                                case "membership":
                                    // Membership and message notifications use a round avatar;
                                    // every other type uses the bitmap as downloaded.
                                    firstBitmap = circleCrop(firstBitmap);
                                    new SubscriptionNotifier().show(getApplicationContext(), title, body, firstBitmap, appPushId);
                                    break;
                                case "become_local":
                                    new LocalStartNotifier().showNotification(getApplicationContext(), title, body, firstBitmap, appPushId);
                                    break;
                                case "start_trip":
                                    new TripStartNotifier().showNotification(getApplicationContext(), title, body, firstBitmap, appPushId);
                                    break;
                                case "weekly_local_update":
                                    new WeeklyLocalNotifier().showWeeklyLocal(getApplicationContext(), title, body, firstBitmap, appPushId, localId, location, action);
                                    break;
                                case "weekly_trip_update":
                                    new TripUpdateNotifier().showNotification(getApplicationContext(), title, body, firstBitmap, appPushId, location);
                                    break;
                                case "local_approval":
                                    // Writes into the localId field, so later messages without
                                    // "local_id" see this listing id.
                                    localId = Integer.parseInt((String) data.get("listing_id"));
                                    new LocalApprovalNotifier().showLocalApproval(getApplicationContext(), title, body, localId, firstBitmap, appPushId);
                                    break;
                                case "trip_approval":
                                    // Parse errors here, such as a missing "listing_id" key, are
                                    // not caught inside onNext.
                                    int listingId = Integer.parseInt((String) data.get("listing_id"));
                                    new TripApprovalNotifier().showNotification(getApplicationContext(), title, body, listingId, firstBitmap, appPushId);
                                    break;
                                case "similar_trip":
                                    int planId = Integer.parseInt((String) data.get("plan_id"));
                                    new TripSimilarityNotifier().showNotification(getApplicationContext(), title, body, planId, firstBitmap, appPushId);
                                    break;
                                case "blog":
                                    int blogId = Integer.parseInt((String) data.get("blog_id"));
                                    new BlogNotifier().showBlogNotification(getApplicationContext(), title, appPushId, blogId, body, firstBitmap);
                                    break;
                                case "nearby_users":
                                    int userId = Integer.parseInt((String) data.get("user_id"));
                                    new NearbyNotifier().showNearby(getApplicationContext(), title, appPushId, userId, body, firstBitmap);
                                    break;
                                case "new_local":
                                    // localId may be null or left over from an earlier message if
                                    // this message had no "local_id".
                                    new LocalNewNotifier().showNotification(getApplicationContext(), title, appPushId, localId, body, firstBitmap);
                                    break;

                                case "message": {
                                    firstBitmap = circleCrop(firstBitmap);
                                    // chat_room_id is parsed before the suppression check, so a
                                    // missing key fails here instead of being treated as no room.
                                    chatRoomId = Integer.parseInt((String) data.get("chat_room_id"));

                                    // This local value, from the "match_id" preference (default
                                    // 0), is only used for the comparison below. The field of the
                                    // same name, filled from "badge", is what MessageNotifier
                                    // receives.
                                    int matchId = MyFirebaseMessagingService.this.preferences.getInt("match_id", 0);
                                    // The sender id is saved under "sam" for every message,
                                    // including ones whose notification is suppressed below.
                                    MyFirebaseMessagingService.this.preferences.edit().putInt("sam", senderId).apply();
                                    // With match_id 42 stored and chat_room_id 42 in the push, no
                                    // notification is shown; a room of 7 would show one.
                                    if (chatRoomId != null && !chatRoomId.equals(matchId)) {
                                        // The application instance from MyApp is passed as the
                                        // context here, instead of getApplicationContext() as in
                                        // the other cases.
                                        new MessageNotifier().showMessage(MyApp.Companion.getInstance(), title, senderId, body, firstBitmap, chatRoomId, MyFirebaseMessagingService.this.matchId, appPushId,imageUrl);
                                    }
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, opaque only inside a circle centred on the
     * image with radius width/2. For 200x200 the circle is centred at (100,100) with radius 100.
     * For 200x150 the radius is 100, so the top and bottom of the circle are cut off.
     */
    public Bitmap circleCrop(Bitmap bitmap) {
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Clears to fully transparent so the corners outside the circle stay see-through.
        canvas.drawARGB(0x00000000, 0x00000000, 0x00000000, 0x00000000);
        // Only this colour's alpha matters: it becomes the mask that SRC_IN keeps source pixels
        // inside.
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        // SRC_IN draws the source bitmap only where the destination already has alpha, that is,
        // inside the circle just drawn.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return croppedBitmap;
    }

    /**
     * Called when message is received.
     *
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Kept in a field because the posted Runnable and the later dispatch read extra keys from
        // it.
        data = remoteMessage.getData();
        NotificationService.logEvent(remoteMessage.getData().toString());
        if (data != null) {
            // FirebaseMessagingService delivers onMessageReceived on a background thread; posting
            // to the main looper moves all field writes and the start of the download chain there.
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    preferences = PrefsHelper.getAppPreferences();
                    type = (String) data.get("type");
                    title = (String) data.get("title");
                    String senderId = (String) data.get("sender");
                    if (senderId != null) {
                        // Fields are only updated when their key is present, so an absent
                        // "sender", "badge", "local_id", "paid" or "app_push_id" leaves the
                        // previous message's value.
                        MyFirebaseMessagingService.this.senderId = Integer.parseInt(senderId);
                    }
                    body = (String) data.get("body");
                    String chatRoomId = (String) data.get("badge");
                    if (chatRoomId != null) {
                        // The "badge" value becomes the matchId field; the chat room used for the
                        // message type comes from "chat_room_id" instead.
                        matchId = Integer.parseInt(chatRoomId);
                    }
                    iconUrls = (String) data.get("icon");
                    action = (String) data.get("action");
                    endpoint = (String) data.get("endpoint");
                    location = (String) data.get("location");
                    String localId = (String) data.get("local_id");
                    if (localId != null) {
                        MyFirebaseMessagingService.this.localId = Integer.parseInt(localId);
                    }
                    paid = (String) data.get("paid");
                    if (paid != null) {
                        // parseBoolean gives true only for "true", ignoring case. "TRUE" keeps
                        // images sharp, while "false", "yes" or "" all make blurImages false and
                        // blur them.
                        blurImages = Boolean.parseBoolean(paid);
                        paid = null;
                    }
                    String appPushId = (String) data.get("app_push_id");
                    if (appPushId != null) {
                        MyFirebaseMessagingService.this.appPushId = Integer.parseInt(appPushId);
                    }
                    // Messages without an "icon" key build no notification at all, whatever their
                    // type.
                    if (iconUrls != null) {
                        // "a.png,b.png" gives two entries and takes the multi-image path. "a.png,"
                        // gives one, because split drops trailing empty strings. "" gives one
                        // empty URL, which fails in downloadImage and shows nothing.
                        ArrayList icons = new ArrayList<>(Arrays.asList(iconUrls.split(",")));
                        if (icons.size() == 1) {
                            showSingleImageNotification((String) icons.get(0));
                        } else {
                            showMultiImageNotification(icons);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onNewToken(String token) {
        NotificationService.logEvent("Firebase #onNewToken registrationToken=" + token);
        // Resetting here gives each new token its own three retries.
        registerRetries = 0;
        registerDeviceToken(token);
    }
}
