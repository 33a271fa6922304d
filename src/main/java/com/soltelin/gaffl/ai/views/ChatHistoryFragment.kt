/*
 * Shows the list of past chat sessions inside a RecyclerView. Once the view exists, it asks
 * AiChatHelper for the sessions. The callback then builds the layout manager and AiAdapter and
 * hands the histories to the adapter. The fragment is its own adapter listener but does nothing
 * with chat actions.
 */
package com.soltelin.gaffl.ai.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.soltelin.gaffl.ai.adapter.AiAdapter
import com.soltelin.gaffl.ai.model.ChatSessions
import com.soltelin.gaffl.ai.model.History
import com.soltelin.gaffl.ai.services.AiChatHelper
import com.soltelin.gaffl.databinding.ShareMsgFragmentBinding

class ChatHistoryFragment : Fragment(), AiAdapter.OnChatActionListener {

    private var binding: ShareMsgFragmentBinding? = null
    private val ui get() = binding!!

    private lateinit var layoutManager: LinearLayoutManager
    private var sessionSlug: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareMsgFragmentBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionSlug = arguments?.getString("session_slug", "")
        val b = ui

        // The binding is captured in b before the asynchronous fetch, so the callback builds the
        // list on that binding instead of reading ui later.
        AiChatHelper.instance.fetchChatSessions { setupHistoryList(b, it) }
    }

    private fun setupHistoryList(binding: ShareMsgFragmentBinding, sessions: ChatSessions) {
        layoutManager = LinearLayoutManager(binding.root.context)
        binding.aiRecyclerview.layoutManager = layoutManager
        val adapter = AiAdapter(this)
        binding.aiRecyclerview.itemAnimator = DefaultItemAnimator()
        (binding.aiRecyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.aiRecyclerview.setHasFixedSize(true)
        binding.aiRecyclerview.adapter = adapter
        adapter.chatList = sessions.histories
        // Lets the pool keep one spare view of type 0 per history; with 12 histories, up to 12
        // such views are kept for reuse.
        binding.aiRecyclerview.recycledViewPool.setMaxRecycledViews(
            0,
            sessions.histories.size
        )
    }

    override fun onChatAction(message: History, position: Int) = Unit

}
