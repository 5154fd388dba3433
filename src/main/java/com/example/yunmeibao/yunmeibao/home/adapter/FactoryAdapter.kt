/*
 * Shows FactoryTypeData labels in item_factory_type rows, colouring the label equal to
 * venderClassify with the primary colour.
 */
package com.example.yunmeibao.yunmeibao.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.home.moudel.FactoryTypeData

/**
 * The factory categories; the chosen one is marked.
 */
class FactoryAdapter(private var venderClassify: String) :
    BaseQuickAdapter<FactoryTypeData, BaseViewHolder>(R.layout.item_factory_type) {

    fun setVenderClassify(venderClassify: String) {
        this.venderClassify = venderClassify
        // Rebinds every row, so both the old choice and the new one change colour.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: FactoryTypeData) {
        // A null label never matches, since venderClassify can't be null. For example, with "A"
        // chosen, row "A" is drawn in primary and row "B" in text colour.
        val chosen = item.label == venderClassify
        holder.getView<TextView>(R.id.tv_label).apply {
            text = item.label
            setTextColor(context.getColor(if (chosen) R.color.primary else R.color.text))
        }
    }
}
