/*
 * Shows another member's question and answer pairs in a RecyclerView, reusing the
 * profile_question_item row. Unlike QuestionAdapter, its rows have no click handler.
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
 * Another member's answered questions, read-only.
 */
class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    /**
     * Private copy, so later changes to the list passed to setItems do not reach the adapter.
     */
    private val items = ArrayList<ProfileQuestion>()

    fun setItems(list: List<ProfileQuestion>) {
        // Replaces the whole content and redraws every row; an empty list empties the view.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val questionText: TextView = view.findViewById(R.id.question_text)
        val answerText: TextView = view.findViewById(R.id.answer_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_question_item, parent, false)
        return AnswerViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        // Text comes straight from the model; a null answer leaves the TextView blank.
        holder.questionText.text = items[position].question
        holder.answerText.text = items[position].answer
    }

    override fun getItemCount(): Int = items.size
}
