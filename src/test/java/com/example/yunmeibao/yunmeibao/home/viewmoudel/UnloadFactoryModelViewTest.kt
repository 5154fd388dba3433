/*
 * Calls UnloadFactoryModelView's requests directly and records which callback each one reaches. A
 * "201" code from the server ends in onError with the parsed model. Once the server is stopped, a
 * lost connection also ends in onError, with a model whose msg is set.
 */
package com.example.yunmeibao.yunmeibao.home.viewmoudel

import com.example.yunmeibao.yunmeibao.ServerTest
import com.example.yunmeibao.yunmeibao.comm.moudel.EmptyDataMoudel
import com.example.yunmeibao.yunmeibao.home.moudel.UnladFactoryMoudel
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp
import org.junit.Assert.assertEquals
import org.junit.Test

class UnloadFactoryModelViewTest : ServerTest() {

    /** What a call hands its callback: "ok" or "error", and the answer. */
    private class Answer<T> : AndCallBackImp<T> {
        var outcome: String? = null
        var data: T? = null

        override fun onSuccess(data: T) {
            outcome = "ok"
            this.data = data
        }

        override fun onError(data: T) {
            outcome = "error"
            this.data = data
        }
    }

    @Test
    fun theListIsWorkedOutFromKeywordAndCategory() {
        val answer = Answer<UnladFactoryMoudel>()
        UnloadFactoryModelView().loadUnloadFactoryList(
            mapOf("isForcast" to "", "venderClassify" to "电厂", "keyWord" to "云到", "venderType" to "10"), answer)

        waitFor { answer.outcome != null }
        assertEquals("ok", answer.outcome)
        assertEquals(listOf("巩义云到", "曲阜云到系统"), answer.data!!.data.map { it.vendername })
    }

    @Test
    fun errorCodesAndLostConnectionsReachOnError() {
        val answer = Answer<EmptyDataMoudel>()
        UnloadFactoryModelView().checkVenderRealName(mapOf("userId" to "2", "venderId" to "6", "id" to "6"), answer)
        waitFor { answer.outcome != null }
        assertEquals("error", answer.outcome)
        assertEquals("201", answer.data!!.code)

        stopServer()
        val lost = Answer<EmptyDataMoudel>()
        UnloadFactoryModelView().checkVenderStatus(mapOf("userId" to "1", "venderId" to "6"), lost)
        waitFor { lost.outcome != null }
        assertEquals("error", lost.outcome)
        assertEquals("网络连接失败", lost.data!!.msg)
    }
}
