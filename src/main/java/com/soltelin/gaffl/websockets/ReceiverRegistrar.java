/*
 * Registers one WebSocketMessageReceiver on the application context for the same broadcast action
 * that WebSocketManager's listener sends, using the static WebSocketManager.receiverRegistered
 * flag so later calls are skipped once a registration has succeeded.
 */
package com.soltelin.gaffl.websockets;

import android.content.Context;
import android.content.IntentFilter;

public class ReceiverRegistrar {
    private WebSocketMessageReceiver receiver;
    private IntentFilter intentFilter;

    public void registerReceiver(Context ctx) {
        if (WebSocketManager.receiverRegistered) {
            System.out.println("receiver is registered");
        } else {
            try {
                receiver = new WebSocketMessageReceiver();
                intentFilter = new IntentFilter("com.soltelin.gaffl.broadcasttest");
                if (receiver != null) {
                    // From API 33 a runtime receiver must say whether it is exported;
                    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        ctx.getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        ctx.getApplicationContext().registerReceiver(receiver, intentFilter);
                    }
                }
                // Set only after registration returns, so if registerReceiver throws
                // IllegalArgumentException the flag stays false and a later call tries again.
                WebSocketManager.receiverRegistered = true;
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }
        }
    }

}
