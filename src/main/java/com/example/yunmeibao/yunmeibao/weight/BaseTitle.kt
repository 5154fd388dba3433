/*
 * Builds the title bar in code: two white 17sp text views on the primary colour, with the title
 * taking the width that the back control leaves.
 */
package com.example.yunmeibao.yunmeibao.weight

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.example.yunmeibao.yunmeibao.R

/**
 * A screen's title bar: the back control and the title.
 */
class BaseTitle(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val back = TextView(context)
    private val title = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(context.getColor(R.color.primary))
        // 12dp turned into pixels; for example, at density 2.0 every side gets 24 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (view in listOf(back, title)) {
            view.setTextColor(context.getColor(android.R.color.white))
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            view.setPadding(padding, padding, padding, padding)
        }
        back.text = "< 返回"
        addView(back)
        // Width 0 with weight 1 lets the title fill whatever width remains after the back text.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /** The back control closes the screen. */
    fun setOnBack() {
        back.setOnClickListener { (context as Activity).finish() }
    }
}
