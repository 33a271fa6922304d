/*
 * Turns the cancel-deletion reply into a single boolean for the caller, plus any UI side effect
 * the reply needs.
 */
package com.soltelin.gaffl.authentication.view

import android.content.Intent
import android.widget.Toast
import com.facebook.FacebookSdk
import com.soltelin.gaffl.authentication.model.AuthResponse
import com.soltelin.gaffl.tools.BooleanCallback
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeletionResultCallback(
    private val callback: BooleanCallback,
    private val activity: DeletionActivity
) : Callback<AuthResponse> {

    override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
        val responseObject = response.body()
        // When there is a body, its isSuccess flag decides the result. Without a body, a 401 sends
        // the user back to AuthActivity and closes this screen, any other code shows an error
        // toast, and both cases report false.
        if (responseObject != null) {
            callback.onChanged(responseObject.isSuccess)
        } else {
            if (response.code() == 401) {
                activity.startActivity(
                    Intent(
                        activity,
                        AuthActivity::class.java
                    )
                )
                activity.finish()
            } else {
                Toasty.error(FacebookSdk.getApplicationContext(), "Failed to cancel.", Toast.LENGTH_SHORT).show()
            }
            callback.onChanged(false)
        }
    }

    /**
     * Network failures also report false, and the caller's handler runs before the toast is shown.
     */
    override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
        callback.onChanged(false)
        Toasty.error(FacebookSdk.getApplicationContext(), "Failed to cancel", Toast.LENGTH_SHORT).show()
    }
}
