/*
 * Text span that applies a fixed typeface, colour and size to the text it covers, with subpixel
 * text positioning turned on.
 */
package com.zomato.ui.atomiclib.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {
    public Typeface typeface;
    public int color;
    public float textSize;

    public FontSpan(Typeface typeface, int color, float textSize) {
        this.typeface = typeface;
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setColor(color);
        tp.setTextSize(textSize);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * Measurement runs during layout and needs only metrics, so colour is set in updateDrawState
     * alone. Typeface and size must match there, or measured and drawn widths differ.
     */
    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setTextSize(textSize);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
