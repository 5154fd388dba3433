/*
 * Runs a two-step check for the vendor newly picked from the list, held in
 * UnloadFactoryActivity.unloadFactoryData. If the first request fails, it only shows a long toast.
 * If it succeeds, checkVenderRealName is called for the stored user. A success there records msg
 * as ischezhou and then either opens the screen mapped to the vendor name for result, under code
 * 10, 50 or 70 for onActivityResult to complete, or returns the vendor at once.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.app.Activity.RESULT_OK
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.example.yunmeibao.yunmeibao.comm.moudel.EmptyDataMoudel
import com.example.yunmeibao.yunmeibao.utils.Utils
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp
import com.tencent.mmkv.MMKV

import java.util.HashMap

class VenderRealNameCallback : AndCallBackImp<EmptyDataMoudel> {

    private val activity: UnloadFactoryActivity

    constructor(activity: UnloadFactoryActivity) : super() {
        this.activity = activity
    }

    override fun onSuccess(data: EmptyDataMoudel) {
        val params = HashMap<String, String>()
        val user_id = MMKV.defaultMMKV().getString("user_id", "")
        params["userId"] = user_id.toString()
        // venderId and id both carry the picked vendor's id, and unloadFactoryData must already be
        // set or the !! throws.
        params["venderId"] = activity.unloadFactoryData!!.id
        params["id"] = activity.unloadFactoryData!!.id
        activity.viewModel.checkVenderRealName(params, object : AndCallBackImp<EmptyDataMoudel> {
            override fun onSuccess(data: EmptyDataMoudel) {
                activity.ischezhou = data.msg
                // The same name-to-screen table as HistoryChooseCallback, but codes 10, 50 and 70
                // make onActivityResult return and save unloadFactoryData rather than
                // historyFactoryData.
                when (activity.unloadFactoryData!!.vendername) {
                    "河南京能滑州热电有限责任公司" -> {
                        ARouter.getInstance().build("/UI/SafeNotesActivity").navigation(activity.getActivity(), 10)
                    }
                    "巩义云到" -> {
                        ARouter.getInstance().build("/UI/GYSafeNotesActivity").navigation(activity.getActivity(), 50)
                    }
                    "曲阜云到系统" -> {
                        ARouter.getInstance().build("/UI/QFSafeNotesActivity").navigation(activity.getActivity(), 50)
                    }
                    "临清云到" -> {
                        ARouter.getInstance().build("/UI/LQSafeNotesActivity").navigation(activity.getActivity(), 70)
                    }
                    "智能" -> {
                        ARouter.getInstance().build("/UI/ZQSafeNotesActivity").navigation(activity.getActivity(), 70)
                    }
                    else -> {
                        val intent = Intent()
                        intent.putExtra("unloadFactoryData", activity.unloadFactoryData)
                        intent.putExtra("ischezhou", data.msg)
                        intent.putExtra("signaturePic", "")
                        activity.setResult(RESULT_OK, intent)
                        // Saving the picked vendor as JSON makes it the history shortcut that
                        // initView shows next time.
                        MMKV.defaultMMKV().putString("unload_factory", GsonUtils.toJson(activity.unloadFactoryData))
                        activity.finish()
                    }
                }
            }

            override fun onError(data: EmptyDataMoudel) {
                Utils.ToastNewShort(data.msg)

                // 201 opens the driver card screen; 203 opens the ID card screen with the
                // activity's personalDataModel, which may still be null. Other codes only show the
                // toast.
                if (data.code == "201") {
                    ARouter.getInstance().build("/UI/DriverCardActivity").withString("from", "UnloadFactoryActivity").navigation()
                } else if (data.code == "203") {
                    ARouter.getInstance().build("/UI/IdCardSubActivity")
                            .withSerializable("personal", activity.personalDataModel).navigation()
                }
            }
        })
    }

    override fun onError(data: EmptyDataMoudel) {
        Utils.ToastNewLong(data.msg)
    }
}
