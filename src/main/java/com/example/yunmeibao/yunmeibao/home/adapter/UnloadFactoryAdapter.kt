package com.example.yunmeibao.yunmeibao.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.weight.ItemBean

/**
 * The factory rows, sorted by letter; each letter's rows stand together.
 */
class UnloadFactoryAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    interface OnItemViewClickListener {
        fun onItemViewClick(item: ItemBean)
    }

    private var datas: List<ItemBean> = ArrayList()
    private var onItemViewClickListener: OnItemViewClickListener? = null

    fun setOnItemViewClickListener(listener: OnItemViewClickListener) {
        onItemViewClickListener = listener
    }

    /** Shows [list] in place of the rows before. */
    fun addData(list: MutableList<ItemBean>?) {
        datas = list ?: ArrayList()
        notifyDataSetChanged()
    }

    /** The first row of the letter [section], or -1 when none has it. */
    fun getPositionForSection(section: Char): Int = datas.indexOfFirst { it.letters[0] == section }

    /** The letter of the row at the top of the list. */
    fun getCurrentLetter(firstCompletelyVisibleItemPosition: Int, position: Int, down: Boolean): String? =
        datas.getOrNull(if (down) firstCompletelyVisibleItemPosition else position)?.letters

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_unload_factory, parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemViewClickListener?.onItemViewClick(datas[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.getView<ImageView>(R.id.iv_pic).setImageResource(datas[position].pic)
        holder.setText(R.id.tv_name, datas[position].name)
    }
}
