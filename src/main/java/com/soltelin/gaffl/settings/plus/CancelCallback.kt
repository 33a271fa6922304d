/*
 * Retrofit callback that turns the plus-cancellation reply into one boolean for the caller.
 * onResponse handles every HTTP reply, and onFailure handles every request that got no usable
 * reply.
 */
package com.soltelin.gaffl.settings.plus

import android.content.Intent
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.settings.pojo.EmailChange
import com.soltelin.gaffl.tools.BooleanCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reduces the cancellation response to one boolean. A 401 also opens AuthActivity and closes the
 * current activity while the fragment is attached.
 */
class CancelCallback(
    private val callback: BooleanCallback,
    private val fragment: CancelPlusFeedbackFragment
) : Callback<EmailChange> {
    override fun onResponse(
        call: Call<EmailChange>,
        response: Response<EmailChange>,
    ) {
        if (response.body() != null) {
            // Retrofit fills the body only for 2xx replies, so this branch passes on the server's
            // success flag.
            callback.onChanged(response.body()!!.success)
        } else if (response.code() == 401) {
            callback.onChanged(false)
            // The caller already has false before this check, so it is told even after the
            // fragment detaches.
            if (!fragment.isAdded) return
            fragment.startActivity(Intent(fragment.context, AuthActivity::class.java))
            fragment.requireActivity().finish()
        } else {
            callback.onChanged(false)
        }
    }

    override fun onFailure(call: Call<EmailChange>, t: Throwable) {
        callback.onChanged(false)
    }
}
