package com.example.yunmeibao.yunmeibao.home.moudel

/**
 * Answer of the one-key appointment: the factory of the user's last appointment.
 */
data class OneKeyModel(val code: String, val msg: String, val data: OneKeyData)
