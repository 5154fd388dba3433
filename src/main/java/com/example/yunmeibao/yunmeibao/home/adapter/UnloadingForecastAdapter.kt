/*
 * Fills the item_menu rows of the menu grids from MenuData.
 */
package com.example.yunmeibao.yunmeibao.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.home.moudel.MenuData

/**
 * A menu entry: its icon over its label.
 */
class UnloadingForecastAdapter : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.item_menu) {

    override fun convert(holder: BaseViewHolder, item: MenuData) {
        // menu_icon is used directly as a drawable resource id; nothing is loaded from an address.
        holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.menu_icon)
        holder.setText(R.id.tv_name, item.menu_name)
    }
}
