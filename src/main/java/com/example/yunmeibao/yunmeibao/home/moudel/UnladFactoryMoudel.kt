package com.example.yunmeibao.yunmeibao.home.moudel

/**
 * Answer of loadUnloadFactoryList.
 */
data class UnladFactoryMoudel(val code: String, val msg: String, val data: MutableList<UnladFactoryData>)
