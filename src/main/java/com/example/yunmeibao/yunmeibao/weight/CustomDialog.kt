package com.example.yunmeibao.yunmeibao.weight

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * A dialog that shows the given view.
 */
class CustomDialog(context: Context, view: View) : Dialog(context) {

    init {
        setContentView(view)
    }
}
