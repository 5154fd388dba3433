package com.example.yunmeibao.yunmeibao.home.moudel

import java.io.Serializable

/**
 * A vehicle's emission record. fuelType and plateColor hold codes as text.
 */
data class FindCarNumModel(val code: String, val msg: String, val data: Data) : Serializable {

    data class Data(val platenum: String, val brandType: String, val vehicleIdentificationNumber: String,
                    val engineNumber: String, val registerDate: String, val fuelType: String?,
                    val plateColor: String?) : Serializable
}
