/*
 * An XPopup attach popup that shows the item_selected layout, closes when popupContent is tapped,
 * and caps its height.
 */
package com.example.yunmeibao.yunmeibao.weight

import android.content.Context
import android.widget.TextView
import com.example.yunmeibao.yunmeibao.R
import com.lxj.xpopup.core.AttachPopupView

class CustomAttachPopup(context: Context):AttachPopupView(context){
    override fun getImplLayoutId(): Int {
       return  R.layout.item_selected
    }
    override fun initPopupContent() {
       findViewById<TextView>(R.id.popupContent).setOnClickListener {
            dismiss()
        }
    }

    override fun getMaxHeight(): Int {
        // Fixed value of 400, returned to XPopup as the popup's maximum height.
        return 400
    }
}
