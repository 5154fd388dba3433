/*
 * Holds one record of string fields, including four answer options and the right answers, as a
 * Serializable data class.
 */
package com.example.yunmeibao.yunmeibao.home.moudel

import java.io.Serializable

/**
 * Every field is a non-null String, and the generated equals compares all eleven fields.
 */
data class SafeListData(val id: String, val venderId: String, val type: String, val venderName: String, val content: String,
                        val answer1: String, val answer2: String, val answer3: String, val answer4: String, val rightAnswers: String,
                        val createDate: String) : Serializable
