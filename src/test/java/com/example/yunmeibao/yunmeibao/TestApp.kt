package com.example.yunmeibao.yunmeibao

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The host's part of ARouter: Android's dex scan finds the route tables, which Robolectric has
 * none of, so the cache that ARouter falls back to names them. Then the app starts as it would.
 */
class TestApp : App() {

    override fun onCreate() {
        val tables = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Providers\$\$apptest")
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", tables.map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }.toSet())
            .putString("LAST_VERSION_NAME", "1.0").putInt("LAST_VERSION_CODE", 1).commit()
        super.onCreate()
        ARouter.getInstance().addRouteGroup { it[RECORDER.path] = RECORDER }
    }
}

val RECORDER: RouteMeta =
    RouteMeta.build(RouteType.PROVIDER, RouteRecorder::class.java, "/apptest/recorder", "apptest", -1, Int.MIN_VALUE)

/** Records every route the app asks ARouter for, then lets it go on. */
class RouteRecorder : PretreatmentService {

    override fun init(context: Context?) {}

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        asked.add(postcard)
        return true
    }

    companion object {
        val asked = ArrayList<Postcard>()
    }
}
