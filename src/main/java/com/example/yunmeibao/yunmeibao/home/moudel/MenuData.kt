package com.example.yunmeibao.yunmeibao.home.moudel

/**
 * One entry of the menu grids; menu_icon is a drawable resource.
 */
data class MenuData(val menu_id: String, val parent_id: String, val menu_code: String, val menu_url: String,
                    val menu_name: String, val menu_role: String, val menu_icon: Int)
