/*
 * Gives the first row of each letter group a header band. getItemOffsets pushes that row down by
 * titleHeight, and onDraw paints the band and the letter into the gap above it. Both decide by
 * hasTitle on datas, so addData must get the same sorted list as the adapter, or headers land on
 * the wrong rows.
 */
package com.example.yunmeibao.yunmeibao.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.yunmeibao.yunmeibao.R

/**
 * Draws a letter header over the first row of each letter.
 */
class TitleItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var datas: List<ItemBean> = ArrayList()
    private val density = context.resources.displayMetrics.density
    /**
     * The band height: 28dp in pixels.
     */
    private val titleHeight = (28 * density).toInt()
    private val background = Paint().apply { color = context.getColor(R.color.header) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.text)
        textSize = 14 * density
    }

    /** The rows to draw headers for, the same list that the adapter shows. */
    fun addData(list: MutableList<ItemBean>?) {
        // Nothing is redrawn here; new headers appear on the list's next layout and draw.
        datas = list ?: ArrayList()
    }

    private fun hasTitle(position: Int) =
        position in datas.indices && (position == 0 || datas[position].letters != datas[position - 1].letters)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasTitle(parent.getChildAdapterPosition(view))) outRect.set(0, titleHeight, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!hasTitle(position)) continue
            // The band fills the offset just above the child and ends at its top edge.
            val bottom = child.top.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom - titleHeight, (parent.width - parent.paddingRight).toFloat(), bottom, background)
            // The letter sits 16dp in from the list's left padding, with its baseline set to
            // centre it roughly: with a 28 px band and 14 px text, it is 7 px above the row's top.
            c.drawText(datas[position].letters, parent.paddingLeft + 16 * density, bottom - (titleHeight - text.textSize) / 2, text)
        }
    }
}
