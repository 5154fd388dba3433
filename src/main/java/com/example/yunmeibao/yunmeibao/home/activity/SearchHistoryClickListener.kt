package com.example.yunmeibao.yunmeibao.home.activity

import android.view.View
import com.tencent.mmkv.MMKV

/**
 * A tap on the history row checks the saved factory again; HistoryChooseCallback takes the answer.
 */
class SearchHistoryClickListener : View.OnClickListener {

    private val activity: UnloadFactoryActivity

    constructor(activity: UnloadFactoryActivity) : super() {
        this.activity = activity
    }

    override fun onClick(view: View) {
        val params = HashMap<String, String>()
        params["userId"] = MMKV.defaultMMKV().getString("user_id", "").toString()
        params["venderId"] = activity.historyFactoryData!!.id
        params["id"] = activity.historyFactoryData!!.id
        activity.viewModel.checkVenderRealName(params, HistoryChooseCallback(activity))
    }
}
