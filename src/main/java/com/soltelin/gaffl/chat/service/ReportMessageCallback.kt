/*
 * Retrofit callback for reporting a message. It reports true on a successful response. On network
 * failure it shows a retry toast and reports false.
 */
package com.soltelin.gaffl.chat.service

import android.widget.Toast
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.tools.BooleanCallback
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportMessageCallback(private val callback: BooleanCallback) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A response that is not successful calls nothing, so the caller gets no result.
        if (response.isSuccessful) {
            callback.onChanged(true)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Toasty.info(
            MyApp.getInstance(),
            "Something went wrong! try again later.",
            Toast.LENGTH_SHORT
        ).show()
        callback.onChanged(false)
    }
}
