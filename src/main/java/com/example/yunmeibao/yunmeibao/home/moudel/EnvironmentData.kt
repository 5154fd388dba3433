package com.example.yunmeibao.yunmeibao.home.moudel

import java.io.Serializable

/**
 * One emission report; vehicleLicense and inventory are picture addresses.
 */
data class EnvironmentData(val platenum: String, val createDate: String, val engineNumber: String,
                           val vehicleIdentificationNumber: String, val registerDate: String, val updateDate: String,
                           val remark: String, val fuelType: String?, val plateColor: String?,
                           val vehicleLicense: String, val inventory: String) : Serializable
