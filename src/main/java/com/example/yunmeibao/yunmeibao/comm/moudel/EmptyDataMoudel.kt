package com.example.yunmeibao.yunmeibao.comm.moudel

/**
 * An answer that carries only its code and message.
 */
data class EmptyDataMoudel(val code: String, val msg: String)
