/*
 * Retrofit callback for sending a chat message. It reports true only when the response is
 * successful and has a body. On network failure it shows a toast, reports false and sets
 * UserSendModel's data-load-failed flag.
 */
package com.soltelin.gaffl.chat.service

import android.widget.Toast
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.profile.model.UserSendModel
import com.soltelin.gaffl.tools.BooleanCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendMessageCallback(private val apiCallback: BooleanCallback) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A successful response with an empty body, or a response that is not successful, calls
        // nothing.
        if (response.isSuccessful && response.body() != null) {
            apiCallback.onChanged(true)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Toast.makeText(
            MyApp.getInstance(),
            "Message send failed!",
            Toast.LENGTH_SHORT
        )
            .show()
        apiCallback.onChanged(false)
        UserSendModel.setDataLoadFailed(true)
    }
}
