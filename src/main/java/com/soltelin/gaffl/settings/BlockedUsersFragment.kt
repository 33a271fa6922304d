/*
 * Shows the user's blocked accounts in a vertical list fetched over Retrofit, switching between
 * that list and an empty-state message. onViewCreated sets up the RecyclerView and back button,
 * then starts loadBlockedUsers. The asynchronous callback later fills the adapter and toggles
 * visibility, so binding must already exist when the response arrives. Back navigation replaces
 * this screen with a new SettingsFragment instead of popping it.
 */
package com.soltelin.gaffl.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltelin.gaffl.R
import com.soltelin.gaffl.authentication.view.AuthActivity
import com.soltelin.gaffl.databinding.FragmentBlockBinding
import com.soltelin.gaffl.instance.MyApp
import com.soltelin.gaffl.rest.RetrofitClient
import com.soltelin.gaffl.settings.adapter.BlockedUserAdapter
import com.soltelin.gaffl.settings.pojo.BlockedResponse
import com.soltelin.gaffl.utility.BlockedUsersApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockedUsersFragment : Fragment() {
    /**
     * Set in onCreateView and never cleared, so the network callback can still reach it after the
     * view is destroyed.
     */
    private lateinit var binding: FragmentBlockBinding

    private fun replaceWithFragment(fragment: Fragment) {
        // Guards requireActivity, which throws when the fragment is detached; a click arriving
        // then is dropped.
        if (!isAdded || activity == null) return
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.blank,
            R.anim.enter_from_right,
            R.anim.blank
        )
        transaction.replace(R.id.settings_container, fragment)
        transaction.addToBackStack("SETTINGS_FRAGMENT")
        transaction.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBlockBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.blockedUsersList.layoutManager = layoutManager
        binding.blockedUsersList.itemAnimator = DefaultItemAnimator()

        binding.backButton.setOnClickListener(View.OnClickListener { v -> onSettingsClick(v) })

        // Runs on every view creation, so coming back to this screen through the back stack
        // fetches the list again.
        loadBlockedUsers()
    }

    /**
     * Back does not pop. It replaces the list with a new SettingsFragment and records it under
     * "SETTINGS_FRAGMENT", so system back returns here.
     */
    private fun onSettingsClick(v: View?) {
        replaceWithFragment(SettingsFragment())
    }

    fun loadBlockedUsers() {
        val instance = MyApp.getInstance().applicationContext
        val client = RetrofitClient.getClient(instance)
        val api = client.create(BlockedUsersApi::class.java)
        // Credentials are read from AuthActivity's static fields at the moment of the call.
        api.getBlockedUsers(AuthActivity.currentUsername, AuthActivity.authToken)
            .enqueue(object : Callback<BlockedResponse?> {
                override fun onResponse(
                    call: Call<BlockedResponse?>,
                    response: Response<BlockedResponse?>
                ) {
                    // A null body, as from a non-2xx status, leaves both views as they were and
                    // shows no message.
                    val blockedRes = response.body()
                    if (blockedRes != null) {
                        val size: Int = blockedRes.blockedUsers.size
                        // Example: three entries build an adapter over them and hide the empty
                        // message; zero entries show the message and hide the list.
                        if (size > 0) {
                            val adapter = BlockedUserAdapter(
                                blockedRes.blockedUsers,
                            ) { _: Boolean -> updateVisibility(this@BlockedUsersFragment, blockedRes.blockedUsers.isEmpty()) }
                            binding.blockedUsersList.adapter = adapter
                            adapter.notifyDataSetChanged()
                            binding.noBlockedUsers.visibility = View.GONE
                            binding.blockedUsersList.visibility = View.VISIBLE
                        } else {
                            binding.noBlockedUsers.visibility = View.VISIBLE
                            binding.blockedUsersList.visibility = View.GONE
                        }
                    }
                }

                override fun onFailure(call: Call<BlockedResponse?>, t: Throwable) {
                    // Uses the application context, so the toast still shows if the fragment has
                    // been detached.
                    Toast.makeText(MyApp.getInstance().applicationContext, "something went wrong! try again later.", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Takes the fragment explicitly, though it is called only with this one; afterwards exactly
     * one of the two views is visible.
     */
    private fun updateVisibility(fragment: BlockedUsersFragment, isEmpty: Boolean) {
        if (isEmpty) {
            fragment.binding.noBlockedUsers.visibility = View.VISIBLE
            fragment.binding.blockedUsersList.visibility = View.GONE
        } else {
            fragment.binding.noBlockedUsers.visibility = View.GONE
            fragment.binding.blockedUsersList.visibility = View.VISIBLE
        }
    }
}
