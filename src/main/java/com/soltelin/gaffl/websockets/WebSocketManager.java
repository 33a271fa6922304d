/*
 * Opens a single OkHttp WebSocket to the chat server and sends it JSON commands, each with a
 * "command", an "identifier" that is itself a JSON string naming a channel and its scope, and for
 * "message" commands a "data" JSON string carrying an "action". connect() builds the client and
 * request; the inner SocketListener's onOpen stores the live socket in the static webSocket field
 * and sends the opening subscriptions. The static senders all read that field and only log when it
 * is null, so they do nothing until onOpen has run. Incoming text frames without a "type" are
 * rebroadcast to the app as an Intent extra, while typed frames are turned into EventBus posts.
 * The static userId, webSocket and flag fields are shared by every instance and by
 * ReceiverRegistrar.
 */
package com.soltelin.gaffl.websockets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.chat.model.Channel;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager {
    private final Context context;

    private String unknownHostMessage = "java.net.UnknownHostException: Unable to resolve host \"www.travelchat.example\": No address associated with hostname";
    private String socketExceptionMessage = "java.net.SocketException: Software caused connection abort";
    private OkHttpClient okHttpClient;
    private SharedPreferences preferences;
    /**
     * Set true by onOpen and by every text frame, and false by onClosing and onClosed.
     */
    private Boolean connected = false;
    private String defaultUserId;
    /**
     * Once true, onFailure stops sending further failures to ErrorReporter for this manager.
     */
    private boolean connectionFailed;
    public static boolean subscribed;
    /**
     * Read and set by ReceiverRegistrar so that the receiver is registered on the application
     * context only once.
     */
    public static boolean receiverRegistered;
    public static boolean isChatOpen;
    Intent broadcastIntent;
    /**
     * Shared by every static sender; assigned in onOpen and again in onClosing, and only ever
     * replaced, not cleared, by this class.
     */
    public static WebSocket webSocket;
    /**
     * Filled by connect() from preferences; until then it is 0, so ServerCommunicationChannel
     * identifiers and the reconnect header carry "0".
     */
    private static int userId;
    SocketListener socketListener;

    public WebSocketManager(Context context) {
        this.context = context;
    }

    /**
     * Undoes subscribeOnlineStatus, which also subscribes ServerCommunicationChannel, by sending
     * both unsubscribes in the same order.
     */
    public static void unsubscribeFromOnlineStatus() {
        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            // The identifier is written by hand as an escaped JSON string, so it must match the
            // text the server received on subscribe.
            String unsubscribe = "{\"command\":\"unsubscribe\", \"identifier\":" +
                    "\"{\\\"channel\\\":\\\"OnlineStatusChannel\\\"}\"}";
            webSocket.send(unsubscribe);
            unsubscribeFromServerCommunication();
        }
    }

    public static void unsubscribeFromServerCommunication() {
        // Builds the same identifier as subscribeServerCommunication from the static userId, so
        // the pair only matches while userId is unchanged.
        JsonObject commandObject = new JsonObject();
        JsonObject infObj = new JsonObject();

        infObj.addProperty("channel", "ServerCommunicationChannel");
        infObj.addProperty("user_id", Integer.toString(userId));

        commandObject.addProperty("identifier", infObj.toString());
        commandObject.addProperty("command", "unsubscribe");

        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            System.out.println(commandObject);
            webSocket.send(commandObject.toString());
        }
    }

    /**
     * These static accessors take the manager explicitly; the inner SocketListener reaches its
     * outer instance's private state through them by passing WebSocketManager.this.
     */
    static OkHttpClient getOkHttpClient(WebSocketManager webSocketManager) {
        return webSocketManager.okHttpClient;
    }

    static boolean isConnectionFailed(WebSocketManager webSocketManager) {
        return webSocketManager.connectionFailed;
    }

    static Context getContext(WebSocketManager webSocketManager) {
        return webSocketManager.context;
    }

    static SharedPreferences getPreferences(WebSocketManager webSocketManager) {
        return webSocketManager.preferences;
    }

    static void setConnected(WebSocketManager webSocketManager, Boolean connected) {
        webSocketManager.connected = connected;
    }

    static void setConnectionFailed(WebSocketManager webSocketManager, boolean connectionFailed) {
        webSocketManager.connectionFailed = connectionFailed;
    }

    static void setPreferences(WebSocketManager webSocketManager, SharedPreferences preferences) {
        webSocketManager.preferences = preferences;
    }

    /**
     * One listener per connect() call; it handles open, message, closing, closed and failure
     * events for that socket and also drives reconnects with itself as the listener.
     */
    public class SocketListener extends WebSocketListener {
        /**
         * Shadows the outer static userId: this copy is read from preferences in onOpen and used
         * for the MobileAppCounter subscription, while reconnect uses the outer one.
         */
        private int userId;
        /**
         * A single Intent reused for every text frame; onMessage overwrites its "msg" extra and
         * broadcasts a copy.
         */
        private final Intent broadcastIntent = new Intent("com.soltelin.gaffl.broadcasttest");
        private int retryCount = 0; // Track retry attempts

        static Intent getBroadcastIntent(SocketListener socketListener) {
            return socketListener.broadcastIntent;
        }

        // Method to attempt reconnection
        private void reconnect() {
            // Mirrors the request built in connect() but without the Connection header override,
            // and passes this same listener so retryCount keeps counting across attempts.
            Request request = new Request.Builder()
                    .url(socketUrl())
                    .removeHeader("Authorization")
                    .addHeader("Authorization", Integer.toString(WebSocketManager.userId))
                    .build();

            getOkHttpClient(WebSocketManager.this).newWebSocket(request, this);
        }

        /**
         * Allows three reconnects since the last successful open: failures one to three each close
         * the socket and reconnect, and the fourth only prints an error; onOpen sets retryCount
         * back to 0.
         */
        private void retryConnection(WebSocket webSocket) {
            final int MAX_RETRIES = 3; // Maximum number of retries
            if (retryCount < MAX_RETRIES) {
                retryCount++;
                System.out.println("Retrying WebSocket connection...");
                try {
                    // This sleep blocks the thread that delivered the failure event for the whole
                    // two seconds.
                    Thread.sleep(2000); // Wait for 2 seconds before retrying
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                webSocket.close(1000, "Retrying"); // Close the current connection
                reconnect(); // Attempt to reconnect
            } else {
                System.err.println("WebSocket connection failed after multiple retries.");
            }
        }

        @Override
        public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            super.onClosed(webSocket, code, reason);
            Log.d("WSOCKET", "GAFFL Socket Ended");
            System.out.println(code + " code, websocket is closed: because " + reason);
            setConnected(WebSocketManager.this, false);
        }

        @Override
        public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            super.onClosing(webSocket, code, reason);
            System.out.println(code + " code, websocket is closing : because " + reason);
            // Cancels every queued and running call on the manager's shared client, not only this
            // socket.
            getOkHttpClient(WebSocketManager.this).dispatcher().cancelAll();
            // Keeps the static field pointing at the socket that is closing, so later static sends
            // go to it.
            WebSocketManager.webSocket = webSocket;
            setConnected(WebSocketManager.this, false);
        }

        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
            super.onFailure(webSocket, t, response);

            // Check if the failure was due to an IOException (e.g., network issue)
            if (t instanceof IOException) {
                // Runs before the report below, so reporting waits for the retry delay; failures
                // that are not IOExceptions are reported without a retry.
                retryConnection(webSocket); // Retry the connection
            }

            System.out.println("websocket failure: " + t);
            String exceptionMessage = t.toString();
            // Example: three failures in a row produce one ErrorReporter report, because the flag
            // set here stays true.
            if (!isConnectionFailed(WebSocketManager.this)) {
                ErrorReporter errorReporter = new ErrorReporter();
                errorReporter.report(exceptionMessage);
                setConnectionFailed(WebSocketManager.this, true);
            }
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            // Any text frame counts as proof of a live connection, even one that later fails to
            // parse.
            setConnected(WebSocketManager.this, true);
            // AsyncTask.execute queues on AsyncTask's serial executor, so frames are parsed one
            // after another in arrival order and off the socket's reader thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonObject j = JsonParser.parseString(text).getAsJsonObject();
                        // Frames with no "type", or a JSON-null one, are app payloads: for example
                        // {"identifier":"...","message":{...}} is sent whole as the "msg" extra to
                        // the receiver that ReceiverRegistrar registers for the same action.
                        if (!hasNonNullProperty(j, "type")) {
                            Log.d("msg_reply:", j.toString());
                            SocketListener.getBroadcastIntent(SocketListener.this).putExtra("msg", j.toString());
                            // A copy is sent: the listener's one intent is refilled for the next message
                            // before a queued broadcast is delivered.
                            getContext(WebSocketManager.this).getApplicationContext()
                                    .sendBroadcast(new Intent(SocketListener.getBroadcastIntent(SocketListener.this)));
                        } else {
                            if (hasNonNullProperty(j, "type")) {
                                Gson g = new GsonBuilder().setPrettyPrinting().create();
                                // Typed frames are mapped to Channel, and both its type and
                                // identifier are compared without regard to case.
                                Channel chnl = g.fromJson(j.toString(), Channel.class);
                                if (chnl.getType().equalsIgnoreCase("confirm_subscription")) {
                                    // Substring match on the lower-cased identifier: for
                                    // {"channel":"AiChatAppChannel","chat_session_id":"7"} only
                                    // the second test matches and "AiChatAppChannel" is posted.
                                    if (chnl.getIdentifier().toLowerCase().contains("MobileAppChatRoomsChannel".toLowerCase())) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post("MobileAppChatRoomsChannel");
                                    }
                                    if (chnl.getIdentifier().toLowerCase().contains("AiChatAppChannel".toLowerCase())) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post("AiChatAppChannel");
                                    }
                                    Log.d("subscription_reply:", j.toString());
                                } else {
                                    if (chnl.getType().equalsIgnoreCase("ping")) {
                                        Log.d("subscription_reply:", j.toString());
                                    } else {
                                        if (chnl.getType().equalsIgnoreCase("welcome")) {
                                            // Posted sticky so that a subscriber registering after
                                            // the welcome frame still receives "SocketStart".
                                            org.greenrobot.eventbus.EventBus.getDefault().postSticky("SocketStart");
                                        }
                                    }
                                }
                            } else {
                                Log.d("system_reply:", j.toString());
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged, decoded as UTF-8, and never broadcast.
            Log.i("Receiving bytes:", bytes.utf8());
        }

        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            super.onOpen(webSocket, response);
            // Preferences are reloaded on every open; a stored "user_id" that is not a decimal
            // integer makes parseInt throw NumberFormatException here.
            WebSocketManager.setPreferences(WebSocketManager.this, PrefsHelper.getAppPreferences());
            if (WebSocketManager.getPreferences(WebSocketManager.this) != null) {
                this.userId = Integer.parseInt(getPreferences(WebSocketManager.this)
                        .getString("user_id", "0"));
            }
            WebSocketManager.setConnected(WebSocketManager.this, true);
            // A successful open restores the full three retries for later failures.
            retryCount = 0;
            Log.d("id open:", "open" + this.userId);
            // Must come before the subscriptions below, since they read the static field and would
            // only log if it were still null.
            WebSocketManager.webSocket = webSocket;
            // Sends OnlineStatusChannel then ServerCommunicationChannel, then
            // MobileAppCounterChannel for the listener's own userId.
            subscribeOnlineStatus();
            subscribeMobileAppCounter(this.userId);
        }
    }

    /** The socket on the server that "gaffl.server" names, else the production socket. */
    static String socketUrl() {
        String server = System.getProperty("gaffl.server");
        return server == null ? "wss://www.travelchat.example/cable" : server.replaceFirst("^http", "ws") + "cable";
    }

    public boolean hasNonNullProperty(JsonObject json, String key) {
        // False for a null object, a missing key or a key holding JSON null; any other value,
        // including an empty string, counts as present.
        return json != null && json.has(key) && !json.get(key).isJsonNull();
    }

    /**
     * Every "message" sender below nests two JSON objects as strings, so their quotes arrive
     * escaped in the frame sent.
     */
    public static void sendAckMessage(int message_id, int room_id) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            JsonObject commandObject = new JsonObject();
            JsonObject infObj = new JsonObject();
            JsonObject dataObject = new JsonObject();

            infObj.addProperty("channel", "MobileAppChatRoomsChannel");
            infObj.addProperty("chat_room_id", Integer.toString(room_id));

            dataObject.addProperty("action", "ack_message");
            dataObject.addProperty("id", Integer.toString(message_id));

            // With message 12 in room 5 the frame is
            // {"identifier":"{\"channel\":\"MobileAppChatRoomsChannel\",\"chat_room_id\":\"5\"}","data":"{\"action\":\"ack_message\",\"id\":\"12\"}","command":"message"},
            // keys in insertion order.
            commandObject.addProperty("identifier", infObj.toString());
            commandObject.addProperty("data", dataObject.toString());
            commandObject.addProperty("command", "message");

            webSocket.send(commandObject.toString());
            System.out.println(commandObject);
        }
    }

    public static void sendCheckMessage(int chatroom_id, int user_id) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            JsonObject commandObject = new JsonObject();
            JsonObject infObj = new JsonObject();
            JsonObject dataObject = new JsonObject();

            infObj.addProperty("channel", "MobileAppChatRoomsChannel");
            infObj.addProperty("chat_room_id", Integer.toString(chatroom_id));

            dataObject.addProperty("action", "check_message");
            // Here "id" carries the room id, not a message id, and user_id is added as a JSON
            // number rather than a string.
            dataObject.addProperty("id", Integer.toString(chatroom_id));
            dataObject.addProperty("user_id", user_id);

            commandObject.addProperty("identifier", infObj.toString());
            commandObject.addProperty("data", dataObject.toString());
            commandObject.addProperty("command", "message");

            webSocket.send(commandObject.toString());
            System.out.println(commandObject);
        }
    }

    public static void sendGetLastMessage(int chatroom_id, int user_id) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            JsonObject commandObject = new JsonObject();
            JsonObject infObj = new JsonObject();
            JsonObject dataObject = new JsonObject();

            infObj.addProperty("channel", "MobileAppChatRoomsChannel");
            infObj.addProperty("chat_room_id", Integer.toString(chatroom_id));

            dataObject.addProperty("action", "get_last_msg");
            dataObject.addProperty("user_id", user_id);
            // Same layout as sendCheckMessage: room id as the string "id" and user_id as a number.
            dataObject.addProperty("id", Integer.toString(chatroom_id));

            commandObject.addProperty("identifier", infObj.toString());
            commandObject.addProperty("data", dataObject.toString());
            commandObject.addProperty("command", "message");

            webSocket.send(commandObject.toString());
            System.out.println(commandObject);
        }
    }

    public static void sendReadMessage(int message_id, int room_id) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            JsonObject commandObject = new JsonObject();
            JsonObject infObj = new JsonObject();
            JsonObject dataObject = new JsonObject();

            infObj.addProperty("channel", "MobileAppChatRoomsChannel");
            infObj.addProperty("chat_room_id", Integer.toString(room_id));

            dataObject.addProperty("action", "read_message");
            // Same frame shape as sendAckMessage with only the action changed.
            dataObject.addProperty("id", Integer.toString(message_id));

            commandObject.addProperty("identifier", infObj.toString());
            commandObject.addProperty("data", dataObject.toString());
            commandObject.addProperty("command", "message");

            webSocket.send(commandObject.toString());
            System.out.println(commandObject);
        }
    }

    public void unsubscribeChatRoom(int id) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            // The identifier text is built exactly as in subscribeChatRoom so that the same room
            // id yields the same identifier.
            String subscribe = "{\"command\":\"unsubscribe\", \"identifier\":" +
                    "\"{\\\"channel\\\":\\\"MobileAppChatRoomsChannel\\\",\\\"chat_room_id\\\":\\\"" + id + "\\\"}\"}";
            webSocket.send(subscribe);
        }
    }

    public static void sendChatMessage(int chatroom_id, String msg, String token) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            JsonObject commandObject = new JsonObject();
            JsonObject infObj = new JsonObject();
            JsonObject dataObject = new JsonObject();

            infObj.addProperty("channel", "MobileAppChatRoomsChannel");
            infObj.addProperty("chat_room_id", Integer.toString(chatroom_id));

            dataObject.addProperty("action", "send_message");
            // Unlike the hand-built subscribe strings, Gson escapes quotes and backslashes in msg
            // and token here.
            dataObject.addProperty("token", token);
            dataObject.addProperty("message", msg);
            dataObject.addProperty("chat_room_id", Integer.toString(chatroom_id));

            commandObject.addProperty("identifier", infObj.toString());
            commandObject.addProperty("data", dataObject.toString());
            commandObject.addProperty("command", "message");

            webSocket.send(commandObject.toString());
            System.out.println(commandObject);
        }
    }

    public static void sendAiChatMessage(int chatroom_id, String text) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            JsonObject commandObject = new JsonObject();
            JsonObject infObj = new JsonObject();
            JsonObject dataObject = new JsonObject();

            infObj.addProperty("channel", "AiChatAppChannel");
            // The chatroom_id argument is sent as "chat_session_id" in both the identifier and the
            // data.
            infObj.addProperty("chat_session_id", Integer.toString(chatroom_id));

            dataObject.addProperty("action", "send_message");
            dataObject.addProperty("text", text);
            dataObject.addProperty("chat_session_id", Integer.toString(chatroom_id));

            commandObject.addProperty("identifier", infObj.toString());
            commandObject.addProperty("data", dataObject.toString());
            commandObject.addProperty("command", "message");

            webSocket.send(commandObject.toString());
            System.out.println(commandObject);
        }
    }

    public void closeSocket(final int code, final String reason) {
        if (webSocket == null) {
            System.out.println("webSocket is null");
        } else {
            // OkHttp then reports the close through the listener's onClosing and onClosed; the
            // static field keeps this socket.
            webSocket.close(code, reason);
        }
        System.out.println("killing webSocket code:" + code + " because : " + reason);
    }

    public static void trackEvent(String event) {
        JsonObject commandObject = new JsonObject();
        JsonObject infObj = new JsonObject();
        JsonObject dataObject = new JsonObject();

        infObj.addProperty("channel", "ServerCommunicationChannel");
        // Uses the static userId, giving the same identifier as subscribeServerCommunication,
        // which must be open for the tracking frame to be routed.
        infObj.addProperty("user_id", Integer.toString(userId));

        dataObject.addProperty("action", "track");
        dataObject.addProperty("platform", "android");
        dataObject.addProperty("device_type", "mobile");
        dataObject.addProperty("event_name", event);

        commandObject.addProperty("identifier", infObj.toString());
        commandObject.addProperty("data", dataObject.toString());
        commandObject.addProperty("command", "message");

        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            System.out.println(commandObject);
            webSocket.send(commandObject.toString());
        }
    }

    /**
     * The userId parameter shadows the static field, so the caller's value is sent, not the one
     * read in connect().
     */
    public static void sendSynchMessages(int chatroom_id, int lastMsgId, int firstMsgId, int userId) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            JsonObject commandObject = new JsonObject();
            JsonObject infObj = new JsonObject();
            JsonObject dataObject = new JsonObject();

            infObj.addProperty("channel", "MobileAppChatRoomsChannel");
            infObj.addProperty("chat_room_id", Integer.toString(chatroom_id));

            dataObject.addProperty("action", "synch_msg");
            dataObject.addProperty("id", Integer.toString(chatroom_id));
            // Both message ids and user_id go in as JSON numbers, while the room id is a string.
            dataObject.addProperty("first_msg_id", firstMsgId);
            dataObject.addProperty("last_msg_id", lastMsgId);
            dataObject.addProperty("user_id", userId);

            commandObject.addProperty("identifier", infObj.toString());
            commandObject.addProperty("data", dataObject.toString());
            commandObject.addProperty("command", "message");

            webSocket.send(commandObject.toString());
            System.out.println(commandObject);
        }
    }

    public static void sendTyping(int chatroom_id, int user_id, boolean status) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            JsonObject commandObject = new JsonObject();
            JsonObject infObj = new JsonObject();
            JsonObject dataObject = new JsonObject();

            infObj.addProperty("channel", "MobileAppChatRoomsChannel");
            infObj.addProperty("chat_room_id", Integer.toString(chatroom_id));

            dataObject.addProperty("action", "typing");
            // Here user_id is sent as a string, unlike the numeric user_id in sendCheckMessage and
            // sendSynchMessages.
            dataObject.addProperty("user_id", Integer.toString(user_id));
            dataObject.addProperty("chat_room_id", Integer.toString(chatroom_id));
            dataObject.addProperty("status", status);

            commandObject.addProperty("identifier", infObj.toString());
            commandObject.addProperty("data", dataObject.toString());
            commandObject.addProperty("command", "message");

            webSocket.send(commandObject.toString());
            System.out.println(commandObject);
        }
    }

    public static void subscribeOnlineStatus() {
        JsonObject commandObject = new JsonObject();
        JsonObject infObj = new JsonObject();

        infObj.addProperty("channel", "OnlineStatusChannel");
        infObj.addProperty("platform", "android");

        commandObject.addProperty("identifier", infObj.toString());
        commandObject.addProperty("command", "subscribe");

        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            System.out.println(commandObject);
            webSocket.send(commandObject.toString());
            // ServerCommunicationChannel is subscribed only when the online-status subscribe was
            // actually sent.
            subscribeServerCommunication();
        }
    }

    public static void subscribeServerCommunication() {
        JsonObject commandObject = new JsonObject();
        JsonObject infObj = new JsonObject();

        infObj.addProperty("channel", "ServerCommunicationChannel");
        infObj.addProperty("user_id", Integer.toString(userId));

        commandObject.addProperty("identifier", infObj.toString());
        commandObject.addProperty("command", "subscribe");

        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            System.out.println(commandObject);
            webSocket.send(commandObject.toString());
        }
    }

    public static void subscribeAiChat(int chatroom_id) {
        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            String subscribe = "{\"command\":\"subscribe\", \"identifier\":" +
                    "\"{\\\"channel\\\":\\\"AiChatAppChannel\\\",\\\"chat_session_id\\\":\\\"" + chatroom_id + "\\\"}\"}";
            webSocket.send(subscribe);
            Log.d("reply", "stat: AiChatAppChannel subscription sent for ID: " + chatroom_id);
        }
    }

    public static void unsubscribeAiChat(int chatroom_id) {
        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            String unsubscribe = "{\"command\":\"unsubscribe\", \"identifier\":" +
                    "\"{\\\"channel\\\":\\\"AiChatAppChannel\\\",\\\"chat_session_id\\\":\\\"" + chatroom_id + "\\\"}\"}";
            webSocket.send(unsubscribe);
            Log.d("reply", "stat: AiChatAppChannel unsubscribe sent for ID: " + chatroom_id);
        }
    }

    /**
     * Starts the connection without waiting for it: newWebSocket returns at once and the static
     * webSocket is set only when onOpen fires, so sends made before that are skipped.
     */
    public void connect() {
        broadcastIntent = new Intent("com.soltelin.gaffl.broadcasttest");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are each set to 60 seconds.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        okHttpClient = builder.build();
        // PrefsHelper.getAppPreferences must not return null here, since it is dereferenced on the
        // next lines.
        preferences = PrefsHelper.getAppPreferences();
        defaultUserId = Integer.toString(AuthActivity.currentUserId);
        // The stored "user_id" wins; AuthActivity.currentUserId is only the fallback, and either
        // must parse as a decimal int.
        userId = Integer.parseInt(preferences.getString("user_id", defaultUserId));
        socketListener = new SocketListener();

        // The Authorization header carries the decimal user id, and Connection is set to request
        // an upgrade that stays open.
        Request request = new Request.Builder()
                .url(socketUrl())
                .removeHeader("Authorization")
                .addHeader("Authorization", Integer.toString(userId))
                .removeHeader("Connection")
                .addHeader("Connection", "keep-alive,Upgrade")
                .build();
        okHttpClient.newWebSocket(request, socketListener);
    }

    public void subscribeChatRoom(int id) {
        if (webSocket == null) {
            Log.d("reply", "closeWebSocket: websocket is null");
        } else {
            // Room ids are written into the escaped identifier as quoted strings, for example room
            // 5 gives "chat_room_id":"5".
            String subscribe = "{\"command\":\"subscribe\", \"identifier\":" +
                    "\"{\\\"channel\\\":\\\"MobileAppChatRoomsChannel\\\",\\\"chat_room_id\\\":\\\"" + id + "\\\"}\"}";
            webSocket.send(subscribe);
        }
    }

    public void subscribeMessageSeenStatus(final int user_id) {
        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            String sentCommand = "{\"command\":\"subscribe\", \"identifier\":" +
                    "\"{\\\"channel\\\":\\\"MessageSeenStatusChannel\\\",\\\"user_id\\\":\\\"" + user_id + "\\\"}\"}";

            webSocket.send(sentCommand);
            Log.d("reply", "msgstat: subscription sent for " + user_id);
        }
    }

    public void subscribeMobileAppCounter(final int user_id) {
        if (webSocket == null) {
            Log.d("reply", "msgstat: websocket is null");
        } else {
            // Called from onOpen with the user id that the listener read from preferences.
            String sentCommand = "{\"command\":\"subscribe\", \"identifier\":" +
                    "\"{\\\"channel\\\":\\\"MobileAppCounterChannel\\\",\\\"user_id\\\":\\\"" + user_id + "\\\"}\"}";
            webSocket.send(sentCommand);
        }
    }
}
