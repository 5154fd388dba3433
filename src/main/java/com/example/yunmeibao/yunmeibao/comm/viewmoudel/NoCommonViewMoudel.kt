package com.example.yunmeibao.yunmeibao.comm.viewmoudel

/**
 * For screens that make no request.
 */
class NoCommonViewMoudel
