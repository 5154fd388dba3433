package com.example.yunmeibao.yunmeibao.home.moudel

import java.io.Serializable

/**
 * The switch fields hold their codes as Strings, so compare them as text; three of the switches
 * can be changed after construction.
 */
data class OneKeyData(
        val vendername: String,
        val mines: String,
        val companyid: String,
        val companyname: String,
        val venderid: String,
        var appointmentProduct: String,//是否预约产品
        val checkCarAxle: String,//是否开启无预约车辆开启轴次（0.不开启 1.开启 3.开启轴次为3轴）
        var poundSwitch: String,//检测参数：0:不开启 -1:质控不通过 1:开启
        var invoiceSwitch: String//是否出具发票  1:出具 0:不出具
) : Serializable
