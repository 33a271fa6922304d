/*
 * Shows a screen whose button sends a cancelAccountDeletion request for the user held in
 * AuthActivity's shared fields. DeletionResultCallback reports the outcome through a
 * BooleanCallback, and only a true result opens HomeActivity.
 */
package com.soltelin.gaffl.authentication.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookSdk
import com.soltelin.gaffl.authentication.helper.AuthApiService
import com.soltelin.gaffl.databinding.ActivityDeletionBinding
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.tools.BooleanCallback

class DeletionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeletionBinding;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeletionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cancelDeletionBtn.setOnClickListener { onDeleteClick(it) }
    }

    private fun onDeleteClick(view: View) {
        deleteAccount { loggedOut -> goHomeIfDeleted(loggedOut) }
    }

    /**
     * Receives true only when the server body reports success; on false it stays on this screen,
     * because DeletionResultCallback already handles a 401 and the error toasts.
     */
    private fun goHomeIfDeleted(loginMethod: Boolean) {
        if (loginMethod) {
            startActivity(
                Intent(this, HomeActivity::class.java).putExtra("frgToLoad", 127)
            )
        }
    }

    private fun deleteAccount(callback: BooleanCallback) {
        // The request is asynchronous, and the callback keeps a reference to this activity so it
        // can restart login on a 401.
        RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(AuthApiService::class.java)
            .cancelAccountDeletion(AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(DeletionResultCallback(callback, this))
    }
}
