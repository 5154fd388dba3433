package com.example.yunmeibao.yunmeibao.home.activity

import com.example.yunmeibao.yunmeibao.home.adapter.UnloadFactoryAdapter
import com.example.yunmeibao.yunmeibao.weight.ItemBean
import com.tencent.mmkv.MMKV

/**
 * A tap on a factory row picks that factory and starts its check; VenderRealNameCallback takes
 * the answer.
 */
class ItemViewClickListener : UnloadFactoryAdapter.OnItemViewClickListener {

    private val activity: UnloadFactoryActivity

    constructor(activity: UnloadFactoryActivity) : super() {
        this.activity = activity
    }

    override fun onItemViewClick(item: ItemBean) {
        // The rows are sorted, so the factory is found by the row's name, not its position.
        activity.unloadFactoryData = activity.unladFactoryMoudel!!.data.first { it.vendername == item.name }
        val params = HashMap<String, String>()
        params["userId"] = MMKV.defaultMMKV().getString("user_id", "").toString()
        params["venderId"] = activity.unloadFactoryData!!.id
        activity.viewModel.checkVenderStatus(params, VenderRealNameCallback(activity))
    }
}
