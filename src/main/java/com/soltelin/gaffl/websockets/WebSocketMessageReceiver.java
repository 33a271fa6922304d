/*
 * Turns websocket payloads delivered as broadcasts into typed local broadcasts inside the app.
 * onReceive takes the JSON string from the "msg" extra, and filterMessage parses its "message"
 * object and picks a branch by its "flag", ignoring case. Each branch deserializes the object with
 * Gson into the matching model. It sends the model under an action plus an integer "id" extra,
 * which is what tells apart events sharing an action. Some branches also copy fields into instance
 * state and start loading a picture into the avatar bitmap. onReceive then checks the same payload
 * for "hard_limit" and finally cancels the notification whose id arrives in "notifyID".
 */
package com.soltelin.gaffl.websockets;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltelin.gaffl.chat.model.InstantMessage;
import com.soltelin.gaffl.chat.model.MessageStatus;
import com.soltelin.gaffl.chat.model.TypingObject;
import com.soltelin.gaffl.chat.model.User;
import com.soltelin.gaffl.chat.pmodel.Message;
import com.soltelin.gaffl.home.model.LikeObject;
import com.soltelin.gaffl.home.model.ViewObject;
import com.soltelin.gaffl.notification.model.Feed;
import com.soltelin.gaffl.tools.StatusBarUtils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketMessageReceiver extends BroadcastReceiver {

    /**
     * One Gson instance is reused for every branch's deserialization.
     */
    private final Gson gson = new Gson();
    /**
     * These counts, ids and texts hold values from the most recent payload that set them. Each
     * branch writes only its own fields, so the others keep earlier values until a later payload
     * overwrites them.
     */
    private int messageCount;
    private int notificationCount;
    private int chatRoomId;
    private int tripId;
    private boolean online;
    private int userId;
    /**
     * Scratch fields reassigned by every branch that broadcasts. Most of those branches null the
     * intent after sending.
     */
    private Intent broadcastIntent;
    private LocalBroadcastManager localBroadcastManager;
    private String feedTime;
    private String roomType;
    private String messageTripTitle;
    private String title;
    private String userName;
    private String userPicture;
    private String feedType;
    private boolean hasImage;

    private String lastSeen;
    private Bitmap avatar;
    /**
     * Filled asynchronously by Picasso. A loaded bitmap is converted by
     * StatusBarUtils.toAvatarBitmap into avatar, while failures and the prepare callback are
     * ignored, leaving the previous avatar in place. Picasso keeps only a weak reference to
     * targets, so holding this one in a final field keeps it reachable as long as the receiver is.
     */
    private final Target picassoTarget = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            avatar = StatusBarUtils.toAvatarBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable drawable) {

        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    };
    /**
     * Created once at construction. Its time zone, the default at that moment, is reused by
     * formatTime, so a later change of the default zone is not picked up by this instance.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final TimeZone timeZone = calendar.getTimeZone();

    /**
     * A payload without a "message" object, or a missing required key inside a branch, throws
     * JSONException. The exception is caught at the end, so the rest of that branch is skipped.
     * Flags that match no branch do nothing.
     */
    private void filterMessage(String jsonString, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject messageObject = jsonObject.getJSONObject("message");
            if (hasValue(messageObject, "flag")) {
                String flag = messageObject.getString("flag");
                if (flag.equalsIgnoreCase("feed")) {
                    // Optional fields fall back to "" when missing or JSON null, as judged by
                    // hasValue.
                    if (hasValue(messageObject, "feed_time")) {
                        feedTime = messageObject.getString("feed_time");
                    } else {
                        feedTime = "";
                    }
                    if (hasValue(messageObject, "user_name")) {
                        userName = messageObject.getString("user_name");
                    } else {
                        userName = "";
                    }
                    if (hasValue(messageObject, "feed_type")) {
                        feedType = messageObject.getString("feed_type");
                    } else {
                        feedType = "";
                    }
                    if (hasValue(messageObject, "user_picture")) {
                        userPicture = messageObject.getString("user_picture");
                        // An empty picture string skips the load and leaves avatar unchanged.
                        if (!userPicture.isEmpty()) {
                            Picasso.get().load(userPicture).into(picassoTarget);
                        }
                    } else {
                        userPicture = "";
                    }
                    if (hasValue(messageObject, "trip_title")) {
                        title = messageObject.getString("trip_title");
                        // trip_id is read only together with trip_title and is then required. A
                        // title without an id throws and ends this call before the feed is
                        // broadcast.
                        tripId = messageObject.getInt("trip_id");
                    } else {
                        title = "";
                    }
                    // Sets is_read to false in the JSON handed to Gson, overriding any value the
                    // server sent.
                    messageObject.put("is_read", false);
                    Feed feed = gson.fromJson(messageObject.toString(), Feed.class);
                    broadcastIntent = new Intent("notification_status");
                    broadcastIntent.putExtra("myServicePayload", feed);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                } else if (flag.equalsIgnoreCase("show_ai_thread")) {
                    broadcastIntent = new Intent("myServicePaidStatus");
                    // Only the id extra is sent, with no payload.
                    broadcastIntent.putExtra("id", 693);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("notification")) {
                    if (hasValue(messageObject, "new_notifications_count")) {
                        // The count is only stored; this flag sends no broadcast.
                        notificationCount = messageObject.getInt("new_notifications_count");
                    } else {
                        notificationCount = 0;
                    }
                } else if (flag.equalsIgnoreCase("last_msg")) {
                    // The last_msg, synch_msg, check_msg and delete_msg branches share the
                    // "instant_message" action and the InstantMessage model. They differ only in
                    // the id and the extra key.
                    InstantMessage load = gson.fromJson(messageObject.toString(), InstantMessage.class);
                    broadcastIntent = new Intent("instant_message");
                    broadcastIntent.putExtra("id", 777);
                    broadcastIntent.putExtra("myServiceLastMessagePayload", load);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("synch_msg")) {
                    InstantMessage load = gson.fromJson(messageObject.toString(), InstantMessage.class);
                    broadcastIntent = new Intent("instant_message");
                    broadcastIntent.putExtra("id", 159);
                    broadcastIntent.putExtra("myServiceSyncMessagePayload", load);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("check_msg")) {
                    InstantMessage load = gson.fromJson(messageObject.toString(), InstantMessage.class);
                    broadcastIntent = new Intent("instant_message");
                    broadcastIntent.putExtra("id", 160);
                    broadcastIntent.putExtra("myServiceCheckMessagePayload", load);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("delete_msg")) {
                    InstantMessage load = gson.fromJson(messageObject.toString(), InstantMessage.class);
                    broadcastIntent = new Intent("instant_message");
                    broadcastIntent.putExtra("id", 999);
                    broadcastIntent.putExtra("myServiceMessageDeletedPayload", load);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("typing")) {
                    TypingObject typingObject = gson.fromJson(messageObject.toString(), TypingObject.class);
                    broadcastIntent = new Intent("instant_message");
                    broadcastIntent.putExtra("id", 888);
                    broadcastIntent.putExtra("myServiceTypingPayload", typingObject);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("message")) {
                    // Without new_messages_count, the event only resets messageCount to 0. With
                    // it, the broadcast goes out before the other fields are read, so a
                    // JSONException further down still leaves it sent.
                    if (hasValue(messageObject, "new_messages_count")) {
                        messageCount = messageObject.getInt("new_messages_count");
                        broadcastIntent = new Intent("myServiceMessage");
                        Message load = gson.fromJson(messageObject.toString(), Message.class);
                        broadcastIntent.putExtra("chat_list_update", load);
                        broadcastIntent.putExtra("id", 222);
                        localBroadcastManager = LocalBroadcastManager.getInstance(context);
                        localBroadcastManager.sendBroadcast(broadcastIntent);
                        if (hasValue(messageObject, "profile_image")) {
                            // The picture URL comes from the deserialized model rather than the
                            // JSON. It is fetched at 500x500, center-cropped, while skipping the
                            // memory and disk caches, so each message refetches it.
                            userPicture = load.getProfileImage();
                            if (userPicture != null && !userPicture.isEmpty()) {
                                Picasso.get()
                                        .load(userPicture)
                                        .resize(500, 500)
                                        .centerCrop()
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(picassoTarget);
                            }
                        } else {
                            userPicture = "";
                        }
                        if (hasValue(messageObject, "msg_time")) {
                            // msg_time is epoch seconds, which formatTime turns into a clock
                            // string.
                            feedTime = formatTime(messageObject.getLong("msg_time"));
                        } else {
                            feedTime = "";
                        }
                        if (hasValue(messageObject, "user_name")) {
                            userName = load.getUserName();
                            // userId is taken from the model's sender only when user_name is
                            // present; otherwise it keeps its earlier value.
                            userId = load.getSender();
                        } else {
                            userName = "";
                        }
                        // Always true here because flag was already read, so feedType holds the
                        // flag exactly as sent, for example "message" or "MESSAGE".
                        if (hasValue(messageObject, "flag")) {
                            feedType = messageObject.getString("flag");
                        } else {
                            feedType = "";
                        }
                        if (hasValue(messageObject, "room_type")) {
                            roomType = messageObject.getString("room_type");
                        } else {
                            roomType = "";
                        }
                        if (hasValue(messageObject, "image")) {
                            hasImage = messageObject.getBoolean("image");
                        } else {
                            hasImage = false;
                        }
                        if (hasValue(messageObject, "text")) {
                            title = messageObject.getString("text");
                        } else {
                            title = "";
                        }
                        if (hasValue(messageObject, "chat_room_id")) {
                            chatRoomId = messageObject.getInt("chat_room_id");
                        } else {
                            chatRoomId = 0;
                        }
                        if (hasValue(messageObject, "trip_title")) {
                            // As in the feed branch, trip_id is required once trip_title is
                            // present.
                            messageTripTitle = messageObject.getString("trip_title");
                            tripId = messageObject.getInt("trip_id");
                        } else {
                            messageTripTitle = "";
                        }
                    } else {
                        messageCount = 0;
                    }
                } else if (flag.equalsIgnoreCase("online_status")) {
                    broadcastIntent = new Intent("myServiceOnlineStatus");
                    // online, id and last_seen are all required. A missing one throws before the
                    // broadcast.
                    online = messageObject.getBoolean("online");
                    userId = messageObject.getInt("id");
                    lastSeen = messageObject.getString("last_seen");
                    User load = gson.fromJson(messageObject.toString(), User.class);
                    broadcastIntent.putExtra("id", 111);
                    broadcastIntent.putExtra("online_status_payload", load);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("instant_message")) {
                    InstantMessage load = gson.fromJson(messageObject.toString(), InstantMessage.class);
                    broadcastIntent = new Intent("instant_message");
                    broadcastIntent.putExtra("id", 333);
                    broadcastIntent.putExtra("instant_message_load", load);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("ai_message")) {
                    com.soltelin.gaffl.ai.model.Message message = gson.fromJson(messageObject.toString(), com.soltelin.gaffl.ai.model.Message.class);
                    broadcastIntent = new Intent("MyServiceAiMessaging");
                    broadcastIntent.putExtra("id", 3532);
                    // The cast selects the Parcelable overload of putExtra for the AI model.
                    broadcastIntent.putExtra("MyServiceAiMessagingPayload", (Parcelable) message);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("browser")) {
                    broadcastIntent = new Intent("MyServiceAiMessaging");
                    // Same action as ai_message, but only the id is sent, with no payload.
                    broadcastIntent.putExtra("id", 4569);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("prompts")) {
                    com.soltelin.gaffl.ai.model.Message message = gson.fromJson(messageObject.toString(), com.soltelin.gaffl.ai.model.Message.class);
                    broadcastIntent = new Intent("MyServiceAiMessaging");
                    broadcastIntent.putExtra("id", 4566);
                    broadcastIntent.putExtra("MyServiceAiMessagingPayload", (Parcelable) message);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("seen_status")) {
                    MessageStatus load = gson.fromJson(messageObject.toString(), MessageStatus.class);
                    broadcastIntent = new Intent("instant_message");
                    broadcastIntent.putExtra("id", 444);
                    broadcastIntent.putExtra("status_service", load);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("like")) {
                    LikeObject likeObject = gson.fromJson(messageObject.toString(), LikeObject.class);
                    broadcastIntent = new Intent("myServiceMessage");
                    broadcastIntent.putExtra("id", 555);
                    broadcastIntent.putExtra("like_push_load", likeObject);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                } else if (flag.equalsIgnoreCase("view")) {
                    ViewObject viewObject = gson.fromJson(messageObject.toString(), ViewObject.class);
                    broadcastIntent = new Intent("myServiceMessage");
                    broadcastIntent.putExtra("id", 666);
                    broadcastIntent.putExtra("view_push_load", viewObject);
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    localBroadcastManager.sendBroadcast(broadcastIntent);
                    broadcastIntent = null;
                }
            }
        } catch (JSONException e) {
            Log.e("MyBroadcastReceiver", "filterMessage: jsonError", e);
        }

    }

    private String formatTime(long sc) {
        // Multiplies epoch seconds by 1000 to get the milliseconds Date expects; the
        // multiplication is done in long, so it does not overflow an int. The result is formatted
        // on a 12-hour clock with an AM/PM marker, in the stored zone and the default locale. For
        // example, 45000 in UTC with an English locale is 12.5 hours after the epoch and gives
        // "12:30 PM".
        Date date = new Date(sc * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    public boolean hasValue(JSONObject object, String paramName) {
        // True only for a non-null object that holds the key with a non-null value. An explicit
        // JSON null therefore counts as absent, and callers fall back to their defaults.
        return object != null && object.has(paramName) && !object.isNull(paramName);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("msg");
        // The payload is parsed twice: once inside filterMessage and again below.
        filterMessage(msg, context);
        try {
            JSONObject json = new JSONObject(msg);
            JSONObject messageObject = json.getJSONObject("message");
            // Checked regardless of flag. A payload flagged ai_message that also carries
            // hard_limit therefore produces two broadcasts with id 3532.
            if (hasValue(messageObject, "hard_limit")) {
                com.soltelin.gaffl.ai.model.Message message = gson.fromJson(messageObject.toString(), com.soltelin.gaffl.ai.model.Message.class);
                broadcastIntent = new Intent("MyServiceAiMessaging");
                broadcastIntent.putExtra("id", 3532);
                broadcastIntent.putExtra("MyServiceAiMessagingPayload", (Parcelable) message);
                localBroadcastManager = LocalBroadcastManager.getInstance(context);
                localBroadcastManager.sendBroadcast(broadcastIntent);
                broadcastIntent = null;
            }
        } catch (JSONException e) {
            // As in filterMessage, a malformed payload is logged here, and the notification
            // below is still cancelled.
            Log.e("MyBroadcastReceiver", "onReceive: jsonError", e);
        }
        // Defaults to 0 when the extra is missing, so in that case notification id 0 is cancelled.
        int notifyID = intent.getIntExtra("notifyID", 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyID);
    }

}
