/*
 * Shows a dialog confirming an email unsubscribe. The token passed to newInstance is sent to the
 * unsubscribeEmail endpoint as soon as the fragment is created. The dialog text carries a tap-here
 * link that sends the unsubscribe-all request. Both requests also send the shared user id,
 * username and auth token, and each reports through its own toast callback.
 */
package com.soltelin.gaffl.authentication.view

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.soltelin.gaffl.R
import com.soltelin.gaffl.home.view.HomeActivity
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.liked.services.LikedApi
import com.soltelin.gaffl.rest.RetrofitClient

class UnsubscribeEmailFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(param1: String) = UnsubscribeEmailFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
            }
        }
    }

    /**
     * Stays null when the fragment has no arguments, which also disables the tap-here link.
     */
    private var token: String? = null

    private fun onExitClick(view: View) = requireDialog().dismiss()

    fun unsubscribeAll() {
        RetrofitClient
            .getClient(MyApp.instance)
            .create(LikedApi::class.java)
            .unsubscribeAllEmail(
                HomeActivity.currentUserId,
                AuthActivity.currentUsername,
                AuthActivity.authToken
            ).enqueue(UnsubscribeAllCallback())
    }

    fun unsubscribeEmail(token: String) {
        RetrofitClient
            .getClient(MyApp.instance)
            .create(LikedApi::class.java)
            .unsubscribeEmail(
                HomeActivity.currentUserId,
                token,
                AuthActivity.currentUsername,
                AuthActivity.authToken
            ).enqueue(UnsubscribeEmailCallback())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            token = it.getString("param1")
            // The request fires from onCreate, before any view exists; a non-null bundle without
            // param1 makes the !! throw.
            unsubscribeEmail(token!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.fragment_unsubscribe_email, container, false)
        // The transparent window background means only the inflated layout's own drawing shows,
        // and removing the title feature keeps a title bar from sitting above it.
        requireDialog().window?.let {
            it.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.color.transparent
                )
            )
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.exit_btn).setOnClickListener { onExitClick(it) }
        val tApp = view.findViewById<TextView>(R.id.email_uns_text)

        val ss = SpannableString(
            "You will no longer receive email for this email type.  " +
                "If you want to unsubscribe from all marketing emails from ROAMLY, tap here."
        )
        val st = ss.toString()
        // Makes "tap here" a link that unsubscribes from all marketing emails
        st.indexOf("tap here").let {
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Unsubscribe-all needs only the shared user fields, but it is still gated on
                    // a token having been supplied.
                    if (token != null) {
                        unsubscribeAll()
                    }
                }
            },
                it,
                it + 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tApp.text = ss

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tApp.movementMethod = LinkMovementMethod.getInstance()
    }
}
