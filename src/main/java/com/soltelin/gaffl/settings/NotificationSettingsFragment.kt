/*
 * Shows the signed-in user's notification preferences as a vertical list. Once the view exists,
 * onViewCreated configures the RecyclerView, titles the screen and wires the back button, then
 * calls loadNotificationPreferences. That call asks SettingsApi.getNotificationPreferences through
 * Retrofit, asynchronously, using the username and auth token stored on AuthActivity. A successful
 * reply becomes a NotiPreferenceAdapter attached through the nullable binding. The back button
 * swaps a fresh SettingsFragment into settings_container.
 */
package com.soltelin.gaffl.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.FragmentNotificationBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.adapter.NotiPreferenceAdapter
import com.soltelin.gaffl.settings.pojo.NotificationPreference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationSettingsFragment : Fragment(R.layout.fragment_notification) {

    /**
     * Does nothing unless the fragment is attached, since requireActivity would throw. Adding to
     * the back stack lets Back return here with the enter_from_right pop animation.
     */
    private fun replaceFragment(fragment: Fragment) {

        if (isAdded) {

            requireActivity().supportFragmentManager.beginTransaction().run {

                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.blank,
                    R.anim.enter_from_right,
                    R.anim.blank
                )

                replace(R.id.settings_container, fragment)

                addToBackStack("SETTINGS_FRAGMENT").run { commit() }

            }

        }

    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val requireBinding: () -> FragmentNotificationBinding = { binding!! }

    // Fetches the notification preferences and shows them in the list
    private val loadNotificationPreferences: () -> Unit =
        {

            MyApp.instance.run {

                // MyApp.instance is passed as the context that RetrofitClient.getClient receives.
                RetrofitClient
                    .getClient(this)
                    .create(SettingsApi::class.java)
                    .getNotificationPreferences(
                        AuthActivity.currentUsername,
                        AuthActivity.authToken
                    )
                    .enqueue(object : Callback<NotificationPreference> {

                        override fun onResponse(
                            call: Call<NotificationPreference>,
                            response: Response<NotificationPreference>
                        ) {

                            // A non-2xx reply leaves body() null, which fails the is-check, so the
                            // list is left untouched.
                            if (response.body() is NotificationPreference) {

                                response.body()!!.notiPreferences.run {

                                    NotiPreferenceAdapter(
                                        this
                                    ).run {

                                        // If the view was destroyed before the reply arrived,
                                        // binding is null and this assignment is skipped.
                                        binding?.recyclerView?.adapter =
                                            this

                                        notifyDataSetChanged()

                                    }

                                }
                            }

                        }

                        // Network or parsing failures are swallowed; no message is shown and the
                        // list stays as it was.
                        override fun onFailure(call: Call<NotificationPreference>, t: Throwable) {
                        }

                    })

            }

        }


    /**
     * Nulled in onDestroyView so the fragment does not outlive its views while holding them.
     */
    private var binding: FragmentNotificationBinding? = null
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // false defers adding the root to container to the fragment manager.
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A vertical, non-reversed layout, so the preferences read top to bottom in the order the
        // server sent them.
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).run {
            requireBinding().recyclerView.layoutManager = this
        }
        requireBinding().recyclerView.itemAnimator = DefaultItemAnimator()

        requireBinding().run {

            title.text = "Notification Control Center"
            backBtn.setOnClickListener {

                replaceFragment(SettingsFragment())

            }

        }

        // Called on each view creation, so returning from the back stack requests the preferences
        // again.
        loadNotificationPreferences()

    }

}
