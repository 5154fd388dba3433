package com.example.yunmeibao.yunmeibao.home.moudel

/**
 * A factory's rules: minPic is the address of its picture.
 */
data class RuleData(val minPic: String?, val venderName: String, val intro: String)
