package com.example.yunmeibao.yunmeibao.home.moudel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 订单 预约车辆
 */
@Parcelize
data class AppointmentCar(val carAxle: String, val divername: String, val divernumber: String, val mobile: String, var canAppoint: String, val id: String) : Parcelable
