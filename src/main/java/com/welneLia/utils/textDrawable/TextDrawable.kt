package com.welneLia.utils.textDrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/** A round avatar: a filled circle with text (initials) centred on it. */
class TextDrawable private constructor(builder: Builder, private val text: String, color: Int) :
    ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    private val width = builder.width
    private val height = builder.height
    private val fontSize = builder.fontSize

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        val w = if (width < 0) r.width() else width
        val h = if (height < 0) r.height() else height
        textPaint.textSize = if (fontSize < 0) Math.min(w, h) / 2f else fontSize.toFloat()
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), y, textPaint)
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    class Builder {
        internal var width = -1
        internal var height = -1
        internal var fontSize = -1

        fun beginConfig() = this
        fun endConfig() = this
        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun fontSize(size: Int) = apply { this.fontSize = size }
        fun buildRound(text: String, color: Int) = TextDrawable(this, text, color)
    }

    companion object {
        private val colors = intArrayOf(
            0xFFE57373.toInt(), 0xFF64B5F6.toInt(), 0xFF81C784.toInt(), 0xFFFFB74D.toInt(),
            0xFFBA68C8.toInt(), 0xFF4DB6AC.toInt(), 0xFFF06292.toInt(), 0xFF7986CB.toInt()
        )

        @JvmStatic
        fun builder() = Builder()

        /** A colour picked from a fixed palette by key, so the same rank gets the same colour. */
        @JvmStatic
        fun getColor(key: Long): Int = colors[Math.floorMod(key, colors.size.toLong()).toInt()]

        @JvmStatic
        fun getColor(key: Int): Int = getColor(key.toLong())
    }
}
