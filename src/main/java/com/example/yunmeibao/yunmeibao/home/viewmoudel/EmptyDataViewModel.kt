package com.example.yunmeibao.yunmeibao.home.viewmoudel

/**
 * The quiz makes no request.
 */
class EmptyDataViewModel
