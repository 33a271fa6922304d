/*
 * Starts an asynchronous chat room lookup for a user id, using the signed-in username and token.
 * ChatRoomBundleCallback turns the reply into a Bundle, or null on network failure, and delivers
 * it to the given BundleCallback.
 */
package com.soltelin.gaffl.chat.service

import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.chat.repository.ChatApi
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BundleCallback

object ChatRoomService {

    /**
     * Loads the chat room and hands its id, user name and picture to [bundleCallback].
     */
    fun fetchChatRoomBundle(userId: Int, bundleCallback: BundleCallback) {
        val call = RetrofitClient.getClient(MyApp.getInstance())
            .create(ChatApi::class.java)
            .getChatRoom(
                AuthActivity.currentUsername, AuthActivity.authToken,
                userId
            )
        call.enqueue(ChatRoomBundleCallback(bundleCallback))
    }
}
