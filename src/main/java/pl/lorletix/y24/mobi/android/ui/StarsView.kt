/*
 * Setting rating clamps it, updates the accessibility text and redraws; onDraw spaces MAX_STARS
 * circles evenly across the width.
 */
package pl.lorletix.y24.mobi.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The user's rating: MAX_STARS stars, the first [rating] of them filled. */
class StarsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var rating: Int = 0
        set(value) {
            // A rating of 7 is stored as 5, and -1 as 0.
            field = value.coerceIn(0, MAX_STARS)
            contentDescription = "$field/$MAX_STARS"
            invalidate()
        }

    private val filled = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFC107.toInt() }
    private val empty = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF9E9E9E.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    override fun onDraw(canvas: Canvas) {
        // The 2 px margin keeps the stroke inside: at 500 by 80, min(50, 40) - 2 gives a radius of
        // 38.
        val radius = minOf(width / (2f * MAX_STARS), height / 2f) - 2f
        if (radius <= 0) return
        for (i in 0 until MAX_STARS) {
            // Each circle is centred in its fifth of the width: 50, 150, 250, 350 and 450 at width
            // 500.
            val cx = width * (2 * i + 1) / (2f * MAX_STARS)
            canvas.drawCircle(cx, height / 2f, radius, if (i < rating) filled else empty)
        }
    }

    companion object {
        const val MAX_STARS = 5
    }
}
