/*
 * Runs when the category control of UnloadFactoryActivity is tapped. It requests the categories of
 * vender type "10" and, on success, wraps the activity's shared factoryAdapter in a new list
 * inside a new dialog, which it stores in the activity and shows.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.yunmeibao.yunmeibao.home.moudel.FactoryTypeModel
import com.example.yunmeibao.yunmeibao.utils.Utils
import com.example.yunmeibao.yunmeibao.weight.CustomDialog
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp

/**
 * Loads the factory categories and shows them in a dialog; a tap on one filters the list.
 */
class TypeChooseClickListener : View.OnClickListener {

    private val activity: UnloadFactoryActivity

    constructor(activity: UnloadFactoryActivity) : super() {
        this.activity = activity
    }

    override fun onClick(view: View) {
        val params = HashMap<String, String>()
        // A fixed value, sent as a form field with every request.
        params["venderType"] = "10"
        activity.viewModel.loadFactoryType(params, object : AndCallBackImp<FactoryTypeModel> {
            override fun onSuccess(data: FactoryTypeModel) {
                // The adapter belongs to the activity, so the choice it marks outlives each
                // dialog; only its rows are replaced.
                activity.factoryAdapter.setNewInstance(data.data)
                val list = RecyclerView(activity)
                list.layoutManager = LinearLayoutManager(activity)
                list.adapter = activity.factoryAdapter
                // Each tap builds a fresh RecyclerView and dialog and replaces the one held in
                // factoryTypeDialog.
                activity.factoryTypeDialog = CustomDialog(activity, list)
                activity.factoryTypeDialog.show()
            }

            // A failed request or a code other than "200" toasts the answer's message, and no
            // dialog opens.
            override fun onError(data: FactoryTypeModel) {
                Utils.ToastNewShort(data.msg)
            }
        })
    }
}
