/*
 * Prepares the process before any screen runs: onCreate initializes the util library, MMKV storage
 * and ARouter, then registers one activity route with ARouter by hand.
 */
package com.example.yunmeibao.yunmeibao

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.example.yunmeibao.yunmeibao.home.activity.QuestionActivity
import com.tencent.mmkv.MMKV

open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // HttpUtils and the toast helpers get the application through this library's getApp, so it
        // is set up first.
        com.blankj.utilcode.util.Utils.init(this)
        MMKV.initialize(this)
        ARouter.init(this)
        // The only route whose screen this app holds and navigates to.
        ARouter.getInstance().addRouteGroup { routes ->
            routes["/UI/QuestionActivity"] = RouteMeta.build(RouteType.ACTIVITY, QuestionActivity::class.java,
                "/UI/QuestionActivity", "UI", -1, Int.MIN_VALUE)
        }
    }
}
