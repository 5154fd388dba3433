/*
 * App-wide helpers: toasts shown through the application context, so they need no activity;
 * navigation by ARouter path; and a full-screen image preview dialog.
 */
package com.example.yunmeibao.yunmeibao.utils

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.example.yunmeibao.yunmeibao.R

object Utils {

    fun ToastNewShort(msg: String?) {
        Toast.makeText(com.blankj.utilcode.util.Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }

    fun ToastNewLong(msg: String?) {
        Toast.makeText(com.blankj.utilcode.util.Utils.getApp(), msg, Toast.LENGTH_LONG).show()
    }

    fun goNext(path: String) {
        // The path must be one ARouter knows, such as the "/UI/QuestionActivity" route that App
        // adds.
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * Shows images[index] full screen; a tap closes it.
     */
    fun previewImg(activity: Activity, images: ArrayList<String>, index: Int) {
        // The black full-screen theme gives the dialog the whole screen, with no title bar.
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(activity)
        // An index outside images throws. While loading and on failure, the certificate picture
        // shows.
        GlideUtils.loadImg(activity, images[index], image, R.mipmap.certificate_pic)
        image.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(image)
        dialog.show()
    }
}
