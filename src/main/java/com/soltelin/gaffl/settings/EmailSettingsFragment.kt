/*
 * Shows the signed-in user's email settings as a vertical list. onViewCreated sets up the
 * RecyclerView, sets the title and wires the back button, then calls loadEmailSettings. That call
 * sends SettingsApi.getEmails through Retrofit asynchronously, with the username and token held on
 * AuthActivity. The callback builds an EmailSettingAdapter from the reply and attaches it through
 * the nullable binding, so a reply that arrives after onDestroyView is dropped.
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
import com.soltelin.gaffl.settings.adapter.EmailSettingAdapter
import com.soltelin.gaffl.settings.pojo.EmailSettings
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmailSettingsFragment : Fragment(R.layout.fragment_notification) {

    /**
     * Works only while the fragment is attached, because requireActivity throws otherwise. The
     * transaction goes on the back stack, so Back pops back to this screen.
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
     * Throws when called outside the onCreateView to onDestroyView window. That is why the network
     * callback reads binding with ?. instead.
     */
    private val requireBinding: () -> FragmentNotificationBinding = { binding!! }

    // Fetches the email settings and shows them in the list
    private val loadEmailSettings: () -> Unit =
        {

            MyApp.instance.run {

                RetrofitClient
                    .getClient(this)
                    .create(SettingsApi::class.java)
                    .getEmails(AuthActivity.currentUsername, AuthActivity.authToken)
                    .enqueue(object : Callback<EmailSettings> {

                        // A failed request does nothing, and the list keeps whatever adapter it
                        // had.
                        override fun onFailure(call: Call<EmailSettings>, t: Throwable) {
                        }

                        override fun onResponse(
                            call: Call<EmailSettings>,
                            response: Response<EmailSettings>
                        ) {

                            // Retrofit gives a null body for non-2xx replies, and the is-check is
                            // false for null, so nothing is shown then.
                            if (response.body() is EmailSettings) {

                                response.body()!!.emailSettings.run {

                                    EmailSettingAdapter(this).run {

                                        // ?. skips the update when the view was destroyed before
                                        // the reply came back.
                                        binding?.recyclerView?.adapter =
                                            this
                                        notifyDataSetChanged()

                                    }

                                }
                            }

                        }

                    })

            }

        }


    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view tree.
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
        // Passes false so the fragment manager, not inflate, adds the root to container.
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).run {
            requireBinding().recyclerView.layoutManager = this
        }
        requireBinding().recyclerView.itemAnimator = DefaultItemAnimator()

        requireBinding().run {

            title.text = "Email Control Center"
            backBtn.setOnClickListener {

                replaceFragment(SettingsFragment())

            }

        }

        // Runs on every view creation, so coming back to this screen fetches the settings again.
        loadEmailSettings()

    }

}
