package com.example.yunmeibao.yunmeibao.home.moudel

/**
 * One factory category.
 */
data class FactoryTypeData(val label: String?)

/**
 * Answer of loadFactoryType.
 */
data class FactoryTypeModel(val code: String, val msg: String, val data: MutableList<FactoryTypeData>)
