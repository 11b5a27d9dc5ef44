/*
 * setBarcode and size changes both go through render, so a code set before layout is drawn once
 * the view gets its size.
 */
package pl.lorletix.y24.mobi.android.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Shows a code as a Code 128 barcode, drawn to the view's size. */
class BarcodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var code: String? = null

    fun setBarcode(code: String) {
        this.code = code
        render(width, height)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        render(width, height)
    }

    private fun render(width: Int, height: Int) {
        // A null or empty code clears the image instead of being encoded.
        val code = code?.takeIf { it.isNotEmpty() } ?: return setImageBitmap(null)
        // Before layout the size is 0; onSizeChanged renders again later.
        if (width == 0 || height == 0) return
        val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, width, height)
        // Rows of a 1D barcode matrix are identical, so the top row is read once; at 300 by 100 it
        // is written 100 times.
        val row = IntArray(width) { if (matrix.get(it, 0)) Color.BLACK else Color.WHITE }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (y in 0 until height) bitmap.setPixels(row, 0, width, 0, y, width, 1)
        setImageBitmap(bitmap)
    }
}
