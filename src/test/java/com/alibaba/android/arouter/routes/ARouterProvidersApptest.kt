package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.example.yunmeibao.yunmeibao.RECORDER

/** The tests' provider table: it names RouteRecorder as ARouter's pretreatment service. */
class `ARouter$$Providers$$apptest` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        providers[PretreatmentService::class.java.name] = RECORDER
    }
}
