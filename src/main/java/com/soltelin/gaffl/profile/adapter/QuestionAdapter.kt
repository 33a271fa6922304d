/*
 * Lists the profile questions with their current answers, from a private copy that setItems
 * replaces wholesale. Each row's click passes the bound question and its current adapter position
 * to the listener. The adapter changes nothing itself, so an edited answer appears only after the
 * caller calls setItems again.
 */
package com.soltelin.gaffl.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltelin.gaffl.R
import com.soltelin.gaffl.profile.model.ProfileQuestion

/**
 * The profile questions with their current answers; tapping a row hands the question to the
 * listener, which opens its answer editor.
 */
class QuestionAdapter(private val listener: QuestionSelectListener) :
    RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {

    interface QuestionSelectListener {
        fun onQuestionSelected(question: ProfileQuestion, position: Int)
    }

    /**
     * Private copy of the list passed to setItems, so the caller's later edits do not show until
     * setItems runs again.
     */
    private val items = ArrayList<ProfileQuestion>()

    fun setItems(list: List<ProfileQuestion>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound, even when only one answer changed.
        notifyDataSetChanged()
    }

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val questionText: TextView = view.findViewById(R.id.question_text)
        val answerText: TextView = view.findViewById(R.id.answer_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_question_item, parent, false)
        return QuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = items[position]
        holder.questionText.text = question.question
        holder.answerText.text = question.answer
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it reflects moves since binding; it is -1 if
            // the row is mid-removal.
            listener.onQuestionSelected(question, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
