/*
 * Builds a chat message JSON body and posts it through Retrofit. SendMessageCallback gets the
 * outcome and reports back through the caller's BooleanCallback. The credentials come from
 * AuthActivity's current username and auth token, so these must be set before sending.
 */
package com.soltelin.gaffl.chat.service

import android.widget.Toast
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.repository.ChatApi
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback
import com.soltelin.gaffl.tools.TextEncoder
import com.google.gson.JsonObject
import es.dmoral.toasty.Toasty

object ChatMessageService {

    /**
     * Sends [messageData] to the chat room, or shows a toast if there is nothing to send.
     */
    fun sendMessage(messageData: String, currentChatRoomId: Int, apiCallback: BooleanCallback) {
        // A room id of -1 or empty text skips the request and only shows the toast, and the
        // callback is not called in that case.
        if (currentChatRoomId != -1 && messageData.isNotEmpty()) {
            val msg = TextEncoder.encode(messageData)
            // The text, already passed through TextEncoder, and chat_room_id are nested under a
            // "message" object in the request body.
            val json = JsonObject().also { j ->
                val message = JsonObject()
                message.addProperty("text", msg)
                message.addProperty("chat_room_id", currentChatRoomId)
                j.add("message", message)
            }
            val call = RetrofitClient.getClient(MyApp.getInstance())
                .create(ChatApi::class.java)
                .sendMessageJson(
                    "no-cache", AuthActivity.currentUsername,
                    AuthActivity.authToken, json
                )
            call.enqueue(SendMessageCallback(apiCallback))
        } else {
            Toasty.info(
                MyApp.getInstance(),
                "Message is empty!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
