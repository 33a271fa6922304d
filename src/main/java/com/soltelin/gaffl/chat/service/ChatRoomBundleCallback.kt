/*
 * Retrofit callback for the chat room lookup that turns a ChatRoomInfo reply into a Bundle under
 * the keys chatroomId, name and picture. On network failure it shows a toast, passes null to
 * BundleCallback and flags UserSendModel's data load as failed.
 */
package com.soltelin.gaffl.chat.service

import android.os.Bundle
import android.widget.Toast
import com.soltelin.gaffl.chat.model.ChatRoomInfo
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.tools.BundleCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatRoomBundleCallback(private val bundleCallback: BundleCallback) : Callback<ChatRoomInfo?> {
    override fun onResponse(
        call: Call<ChatRoomInfo?>,
        response: Response<ChatRoomInfo?>
    ) {
        // An unsuccessful response or an empty body reaches neither branch, so the caller gets no
        // callback at all.
        if (response.isSuccessful) {
            response.body()?.let {
                val bundle = Bundle().also { b ->
                    b.putInt("chatroomId", it.chat_room_id)
                    b.putString("name", it.user_name)
                    b.putString("picture", it.user_picture)
                }
                bundleCallback.onBundle(bundle)
            }
        }
    }

    override fun onFailure(call: Call<ChatRoomInfo?>, t: Throwable) {
        Toast.makeText(
            MyApp.getInstance(),
            "Message send failed!",
            Toast.LENGTH_SHORT
        )
            .show()
        bundleCallback.onBundle(null)
        UserSendModel.setDataLoadFailed(true)
    }
}
