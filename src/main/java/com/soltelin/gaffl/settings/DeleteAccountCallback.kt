/*
 * Turns the result of the account-deletion request into one boolean for a BooleanCallback. A
 * parsed body passes on its success flag. A 401, any other response without a body, or a transport
 * failure all report false. On 401 it also opens AuthActivity from the fragment and finishes the
 * fragment's host activity.
 */
package com.soltelin.gaffl.settings

import android.content.Intent
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.tools.BooleanCallback
import retrofit2.Response

class DeleteAccountCallback internal constructor(
    private val callback: BooleanCallback,
    private val fragment: DeleteAccountFragment,
) : retrofit2.Callback<com.soltelin.gaffl.settings.pojo.EmailChange?> {
    override fun onResponse(
        call: retrofit2.Call<com.soltelin.gaffl.settings.pojo.EmailChange?>,
        response: Response<com.soltelin.gaffl.settings.pojo.EmailChange?>
    ) {
        if (response.body() != null) {
            callback.onChanged(response.body()!!.success)
        } else if (response.code() == 401) {
            callback.onChanged(false)
            // False is already reported before this check, so a detached fragment still gets its
            // answer but no navigation happens.
            if (!fragment.isAdded) return
            fragment.startActivity(
                Intent(
                    fragment.context,
                    AuthActivity::class.java
                )
            )
            fragment.requireActivity().finish()
        } else {
            callback.onChanged(false)
        }
    }

    override fun onFailure(call: retrofit2.Call<com.soltelin.gaffl.settings.pojo.EmailChange?>, t: Throwable) {
        callback.onChanged(false)
    }

}
