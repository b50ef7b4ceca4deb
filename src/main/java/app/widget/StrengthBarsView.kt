package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * Draws four vertical signal bars of rising height; the first [bars] (clamped to 1..4) are filled.
 */
class StrengthBarsView(context: Context, bars: Int) : View(context) {
    private val filled = bars.coerceIn(1, 4)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width / 4f
        for (i in 0 until 4) {
            paint.color = if (i < filled) Color.parseColor("#00C853") else Color.LTGRAY
            val left = i * step
            canvas.drawRect(left, height * (3 - i) / 4f, left + step * 0.7f, height.toFloat(), paint)
        }
    }
}
