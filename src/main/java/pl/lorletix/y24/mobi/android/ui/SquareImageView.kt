/*
 * Changes only measurement; drawing and image handling stay those of AppCompatImageView.
 */
package pl.lorletix.y24.mobi.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view as tall as it is wide (the coupon grid's tiles). */
class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is replaced by the width spec, so an exact width of 200 px measures 200
        // by 200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
