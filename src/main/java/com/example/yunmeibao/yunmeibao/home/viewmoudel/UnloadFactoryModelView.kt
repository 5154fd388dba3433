/*
 * Backend requests of the unload-factory screen. Each method posts its form fields under the
 * request name through HttpUtils and names the class the answer is parsed into; the callback then
 * runs on the main thread.
 */
package com.example.yunmeibao.yunmeibao.home.viewmoudel

import com.example.yunmeibao.yunmeibao.comm.moudel.EmptyDataMoudel
import com.example.yunmeibao.yunmeibao.home.moudel.FactoryTypeModel
import com.example.yunmeibao.yunmeibao.home.moudel.UnladFactoryMoudel
import com.example.yunmeibao.yunmeibao.mine.moudel.PersonalDataModel
import com.example.yunmeibao.yunmeibao.utils.HttpUtils
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp

class UnloadFactoryModelView {

    fun loadUnloadFactoryList(params: Map<String, String>, callBack: AndCallBackImp<UnladFactoryMoudel>) =
        HttpUtils.post("loadUnloadFactoryList", params, UnladFactoryMoudel::class.java, callBack)

    fun loadFactoryType(params: Map<String, String>, callBack: AndCallBackImp<FactoryTypeModel>) =
        HttpUtils.post("loadFactoryType", params, FactoryTypeModel::class.java, callBack)

    /**
     * ItemViewClickListener sends userId and venderId here when a factory row is tapped; the
     * answer carries only code and msg.
     */
    fun checkVenderStatus(params: Map<String, String>, callBack: AndCallBackImp<EmptyDataMoudel>) =
        HttpUtils.post("checkVenderStatus", params, EmptyDataMoudel::class.java, callBack)

    /**
     * SearchHistoryClickListener sends userId and the saved factory's id, both as venderId and as
     * id.
     */
    fun checkVenderRealName(params: Map<String, String>, callBack: AndCallBackImp<EmptyDataMoudel>) =
        HttpUtils.post("checkVenderRealName", params, EmptyDataMoudel::class.java, callBack)

    fun getPersonalData(params: Map<String, String>, callBack: AndCallBackImp<PersonalDataModel>) =
        HttpUtils.post("getPersonalData", params, PersonalDataModel::class.java, callBack)
}
