/*
 * Binds each RuleData item to an item_factoryrule row in a list. convert loads minPic as a rounded
 * image, passing new_empty_icon as the last argument, and sets the vendor name and intro text.
 * Implementing LoadMoreModule enables the adapter library's load-more support for paged data.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.home.moudel.RuleData
import com.example.yunmeibao.yunmeibao.utils.GlideUtils

class FactoryRuleAdapter : BaseQuickAdapter<RuleData, BaseViewHolder>(R.layout.item_factoryrule), LoadMoreModule {

    // 重写这个方法并setText就好了
    override fun convert(holder: BaseViewHolder, item: RuleData) {
        GlideUtils.loadRoundImg(context, item.minPic,5,holder.getView<ImageView>(R.id.iv_unit_open),R.mipmap.new_empty_icon)
        holder.setText(R.id.tv_name, item.venderName)
        holder.setText(R.id.tv_intro, item.intro)
    }
}
