// Stand-in for kotlinmvputils' request callback (that library is not served).
package com.mtjsoft.www.kotlinmvputils.imp

interface AndCallBackImp<T> {
    fun onSuccess(data: T)

    fun onError(data: T)
}
