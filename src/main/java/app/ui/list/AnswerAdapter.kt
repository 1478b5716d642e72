/*
 * Shows a list of Answer items in a RecyclerView, one row per answer, displaying only its answer1
 * text. The adapter reads the list it was given directly, so changes to that list need a notify
 * call to appear.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatevio.cartasdocaos.R
import app.databinding.CardBinding as ListAnswersBinding
import com.quatevio.cartasdocaos.model.Answer

/**
 * Implement custom adapter to list answer and handle ui for it
 */
class AnswerAdapter(private val answers: ArrayList<Answer>)
    : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    inner class AnswerViewHolder(val binding: ListAnswersBinding)
        : RecyclerView.ViewHolder(binding.container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_answers, parent, false)
        /**
         * The list_answers view is bound through CardBinding, so that layout must hold the
         * container and textView ids the holder uses.
         */
        return AnswerViewHolder(ListAnswersBinding.bind(view))
    }

    override fun getItemCount(): Int = answers.size


    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = answers[position]
        holder.binding.textView.text = answer.answer1
    }
}
