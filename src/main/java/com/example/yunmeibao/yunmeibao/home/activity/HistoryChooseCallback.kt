/*
 * Handles the answer to a check made for the vendor remembered from an earlier visit, held in
 * UnloadFactoryActivity.historyFactoryData. On success it stores the returned msg in the
 * activity's ischezhou, then either opens the ARouter screen mapped to the vendor name for result
 * under code 30, 60 or 80, which onActivityResult later completes, or returns the vendor at once.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.app.Activity.RESULT_OK
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.example.yunmeibao.yunmeibao.comm.moudel.EmptyDataMoudel
import com.example.yunmeibao.yunmeibao.utils.Utils
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp

class HistoryChooseCallback : AndCallBackImp<EmptyDataMoudel> {

    private val activity: UnloadFactoryActivity

    constructor(activity: UnloadFactoryActivity) : super() {
        this.activity = activity
    }

    override fun onSuccess(data: EmptyDataMoudel) {
        activity.ischezhou = data.msg
        // The shown code fills historyFactoryData only in initView when a stored entry exists. For
        // example, the first listed name opens under code 30, and onActivityResult follows that
        // with the question screen under 40.
        when (activity.historyFactoryData!!.vendername) {
            "河南京能滑州热电有限责任公司" -> {
                ARouter.getInstance().build("/UI/SafeNotesActivity").navigation(activity.getActivity(), 30)
            }
            "巩义云到" -> {
                ARouter.getInstance().build("/UI/GYSafeNotesActivity").navigation(activity.getActivity(), 60)
            }
            "曲阜云到系统" -> {
                ARouter.getInstance().build("/UI/QFSafeNotesActivity").navigation(activity.getActivity(), 60)
            }
            "临清云到" -> {
                ARouter.getInstance().build("/UI/LQSafeNotesActivity").navigation(activity.getActivity(), 80)
            }
            "智能" -> {
                ARouter.getInstance().build("/UI/ZQSafeNotesActivity").navigation(activity.getActivity(), 80)
            }
            else -> {
                // Other vendors skip the extra screens: the result carries the remembered vendor,
                // the new ischezhou and an empty signaturePic, and the stored entry is not
                // rewritten.
                val intent = Intent()
                intent.putExtra("unloadFactoryData", activity.historyFactoryData)
                intent.putExtra("ischezhou", data.msg)
                intent.putExtra("signaturePic", "")
                activity.setResult(RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    override fun onError(data: EmptyDataMoudel) {
        Utils.ToastNewShort(data.msg)

        // 201 opens the driver card screen marked with this activity as origin. 203 opens the ID
        // card screen with personalDataModel, which stays null until the fetch started in onResume
        // answers.
        if (data.code == "201") {
            ARouter.getInstance().build("/UI/DriverCardActivity").withString("from", "UnloadFactoryActivity").navigation()
        } else if (data.code == "203") {
            ARouter.getInstance().build("/UI/IdCardSubActivity").withSerializable("personal",activity.personalDataModel).navigation()
        }
    }

}
