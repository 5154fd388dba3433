/*
 * Two backend requests for the menu screen, each posting its form fields under the request name
 * through HttpUtils. operateRecord asks for String, so its callback gets the raw response body.
 */
package com.example.yunmeibao.yunmeibao.comm.viewmoudel

import com.example.yunmeibao.yunmeibao.home.moudel.OneKeyModel
import com.example.yunmeibao.yunmeibao.utils.HttpUtils
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp

class AllMenuMoudel {

    fun oneKeyAppointment(params: Map<String, String>, callBack: AndCallBackImp<OneKeyModel>) =
        HttpUtils.post("oneKeyAppointment", params, OneKeyModel::class.java, callBack)

    fun operateRecord(params: Map<String, String>, callBack: AndCallBackImp<String>) =
        HttpUtils.post("operateRecord", params, String::class.java, callBack)
}
