/*
 * A side index drawn by hand. setLetters supplies the letters, each drawn centred in a row 1.5
 * text sizes tall, and a touch maps its y position to one of those rows. setShowLetter lets the
 * list mark its current letter, while a touch marks the letter and also passes it to the listener.
 */
package com.example.yunmeibao.yunmeibao.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.example.yunmeibao.yunmeibao.R

/**
 * The letters present in the list, top to bottom; touching one reports it, and the list's
 * current letter is highlighted.
 */
class LetterSlideBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnTouchLetterChangeListener {
        fun onLetterChange(s: String)
    }

    private var letters: List<String> = ArrayList()
    private var showLetter: String? = null
    private var listener: OnTouchLetterChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // 13sp in pixels; at scaledDensity 2.0 the text is 26 px and each row 39 px.
        textSize = 13 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun setOnTouchLetterChangeListener(listener: OnTouchLetterChangeListener) {
        this.listener = listener
    }

    fun setLetters(letters: ArrayList<String>) {
        this.letters = letters
        invalidate()
    }

    fun setShowLetter(letter: String?) {
        showLetter = letter
        invalidate()
    }

    private fun rowHeight() = paint.textSize * 1.5f

    override fun onDraw(canvas: Canvas) {
        letters.forEachIndexed { i, letter ->
            paint.color = context.getColor(if (letter == showLetter) R.color.primary else R.color.hint)
            // The y given is the baseline, at the bottom of row i; with 39 px rows, letter 0 sits
            // at paddingTop + 39.
            canvas.drawText(letter, width / 2f, paddingTop + rowHeight() * (i + 1), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Rows are counted from paddingTop; for example, y = paddingTop + 50 with 39 px rows gives
        // index 1. toInt rounds toward zero, so a touch less than one row above the padding still
        // counts as row 0.
        val index = ((event.y - paddingTop) / rowHeight()).toInt()
        if (index in letters.indices) {
            setShowLetter(letters[index])
            listener?.onLetterChange(letters[index])
        }
        // Returning true keeps the move events of the same gesture coming here, so sliding a
        // finger runs through the letters.
        return true
    }
}
