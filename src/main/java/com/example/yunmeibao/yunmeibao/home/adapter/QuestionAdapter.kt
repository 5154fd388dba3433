/*
 * Binds each QuestionMoudel to an item_question row: a numbered title, up to three options and a
 * state line.
 */
package com.example.yunmeibao.yunmeibao.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.home.moudel.QuestionMoudel

/**
 * A question with its options; an empty third option is hidden.
 */
class QuestionAdapter : BaseQuickAdapter<QuestionMoudel, BaseViewHolder>(R.layout.item_question) {

    override fun convert(holder: BaseViewHolder, item: QuestionMoudel) {
        // bindingAdapterPosition is zero-based, so the first row shows "1. " before its question.
        holder.setText(R.id.question_title, "${holder.bindingAdapterPosition + 1}. ${item.question}")
        holder.setText(R.id.question_answer1, item.answer1)
        holder.setText(R.id.question_answer2, item.answer2)
        holder.setText(R.id.question_answer3, item.answer3)
        // Visibility is set both ways because rows are recycled: a row that hid option 3 has to
        // show it again for the next question.
        holder.getView<View>(R.id.question_answer3).visibility = if (item.answer3.isEmpty()) View.GONE else View.VISIBLE
        // Any isTrue other than "1", such as "0" or null, shows the unanswered text.
        holder.setText(R.id.question_state, if (item.isTrue() == "1") "已答对" else "未作答")
    }
}
