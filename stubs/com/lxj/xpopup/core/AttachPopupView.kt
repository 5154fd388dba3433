// Stand-in for XPopup's AttachPopupView (not served): shows its layout in a PopupWindow beside a view.
package com.lxj.xpopup.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

abstract class AttachPopupView(context: Context) : FrameLayout(context) {

    private var window: PopupWindow? = null

    protected abstract fun getImplLayoutId(): Int

    protected open fun initPopupContent() {}

    /** 0 means no limit. */
    protected open fun getMaxHeight(): Int = 0

    /** Shows the popup under [atView], no higher than [getMaxHeight]. */
    fun show(atView: View) {
        if (childCount == 0) {
            LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            initPopupContent()
        }
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val maxHeight = getMaxHeight()
        val height = if (maxHeight > 0 && measuredHeight > maxHeight) maxHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        window = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, height, true).apply { showAsDropDown(atView) }
    }

    fun dismiss() {
        window?.dismiss()
    }
}
