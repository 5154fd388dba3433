/*
 * Gson fills this from the getPersonalData answer. data is declared nullable, so readers must
 * handle an answer that carries none.
 */
package com.example.yunmeibao.yunmeibao.mine.moudel

import java.io.Serializable

/**
 * Answer of getPersonalData: the user's record.
 */
data class PersonalDataModel(val code: String, val msg: String, val data: Data?) : Serializable {

    data class Data(val id: String, val name: String, val mobile: String, val driverCard: String?,
                    val idCard: String?) : Serializable
}
