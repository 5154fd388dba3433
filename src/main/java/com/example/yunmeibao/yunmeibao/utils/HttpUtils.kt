package com.example.yunmeibao.yunmeibao.utils

import android.os.Handler
import android.os.Looper
import com.example.yunmeibao.yunmeibao.R
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Every call to the backend: a POST of form fields to <base url><name>, answered with JSON
 * {code, msg, data}. Code "200" goes to onSuccess, anything else to onError, on the main thread.
 */
object HttpUtils {

    private val client = OkHttpClient()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** [type] is what the answer is parsed into; String hands on the raw body. */
    fun <T> post(name: String, params: Map<String, String>, type: Class<T>, callBack: AndCallBackImp<T>) {
        val form = FormBody.Builder()
        params.forEach { (key, value) -> form.add(key, value) }
        val url = com.blankj.utilcode.util.Utils.getApp().getString(R.string.base_url) + name
        client.newCall(Request.Builder().url(url).post(form.build()).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(gson.toJson(mapOf("code" to "-1", "msg" to "网络连接失败")), type, callBack)
            }

            override fun onResponse(call: Call, response: Response) {
                deliver(response.body!!.string(), type, callBack)
            }
        })
    }

    private fun <T> deliver(body: String, type: Class<T>, callBack: AndCallBackImp<T>) {
        val json = JsonParser.parseString(body).asJsonObject
        val code = json.get("code")?.asString
        val data = if (type == String::class.java) type.cast(body) else gson.fromJson(json, type)
        mainHandler.post { if (code == "200") callBack.onSuccess(data) else callBack.onError(data) }
    }
}
