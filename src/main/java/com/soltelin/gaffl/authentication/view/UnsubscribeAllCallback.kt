/*
 * Reports the result of the unsubscribe-all request with a toast. Only an HTTP 200 shows the
 * success message, other status codes stay silent, and a network failure shows a plain error toast
 * asking the user to contact support.
 */
package com.soltelin.gaffl.authentication.view

import android.widget.Toast
import com.soltelin.gaffl.instance.MyApp
import es.dmoral.toasty.Toasty
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnsubscribeAllCallback() : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            Toasty.success(MyApp.instance, "Unsubscribed from all marketing emails", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        Toast.makeText(
            MyApp.instance,
            "Action failed. Contact Support.",
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
