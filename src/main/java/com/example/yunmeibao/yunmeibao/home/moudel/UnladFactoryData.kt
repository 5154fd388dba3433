package com.example.yunmeibao.yunmeibao.home.moudel

import java.io.Serializable

/**
 * A factory to unload at.
 */
data class UnladFactoryData(val id: String, val vendername: String?) : Serializable
