/*
 * progress holds the clamped target and shown holds the value drawn. setProgress animates shown
 * towards progress, and onDraw paints the track and then the arc from shown.
 */
package pl.lorletix.y24.mobi.android.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import pl.lorletix.y24.mobi.android.R

/** The subscription's ring: a full grey circle with the part left (0..100) drawn over it, animated. */
class SubscriptionCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var animationDuration = 1000L
    private var shown = 0f
    var progress = 0
        private set

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 12 dp in pixels: 24 px at density 2.
        strokeWidth = 12 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.circle_track)
    }
    private val arc = Paint(track).apply { color = ContextCompat.getColor(context, R.color.circle_progress) }
    private val box = RectF()

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, 100)
        // Starting from shown rather than 0 lets a call made mid-animation continue from what is
        // on screen.
        ValueAnimator.ofFloat(shown, progress.toFloat()).apply {
            duration = animationDuration
            addUpdateListener { shown = it.animatedValue as Float; invalidate() }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke lies outside the oval, so the box shrinks by that much; at 200 by 300
        // with a 24 px stroke the box is 12, 62, 188, 238.
        val inset = track.strokeWidth / 2
        val size = minOf(width, height) - 2 * inset
        box.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        canvas.drawOval(box, track)
        // Starts at twelve o'clock; a shown value of 25 sweeps 90 degrees clockwise.
        canvas.drawArc(box, -90f, 360f * shown / 100f, false, arc)
    }
}
