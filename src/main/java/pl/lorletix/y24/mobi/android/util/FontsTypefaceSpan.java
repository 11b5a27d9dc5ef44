/*
 * Span that forces one typeface, text size and optional color onto the paint. Drawing and
 * measuring both go through applyStyle, so measured widths match the drawn text.
 */
package pl.lorletix.y24.mobi.android.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class FontsTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;
    private final float textSize;
    private final int color;
    public FontsTypefaceSpan(String family, Typeface newType,
                             float textSize, int color) {
        super(family);
        this.typeface = newType;
        this.textSize = textSize;
        this.color = color;
    }

    private void applyStyle(Paint paint, Typeface newTypeface, float textSize,
                            int color) {
        final Typeface oldTypeface = paint.getTypeface();
        final int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
        // Styles the old paint had but the new typeface lacks are simulated. For example, old
        // BOLD_ITALIC (3) and new BOLD (1) give fake 2, so only the italic skew is applied.
        final int fake = oldStyle & ~newTypeface.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        // Zero means keep the paint's current color, so a color value of 0 cannot be set through
        // this span.
        if(color != 0) {
            paint.setColor(color);
        }
        paint.setTextSize(textSize);
        paint.setTypeface(newTypeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyStyle(ds, typeface, textSize, color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface, textSize, color);
    }
}
