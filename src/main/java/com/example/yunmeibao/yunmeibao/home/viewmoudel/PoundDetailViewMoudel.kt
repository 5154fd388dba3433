package com.example.yunmeibao.yunmeibao.home.viewmoudel

/**
 * The report detail screen makes no request.
 */
class PoundDetailViewMoudel
