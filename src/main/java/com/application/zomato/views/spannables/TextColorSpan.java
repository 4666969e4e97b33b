package com.application.zomato.views.spannables;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Draws the spanned characters in one colour. The text it was made for is kept with it, so a
 * caller can tell which label a span belongs to.
 */
public final class TextColorSpan extends CharacterStyle implements UpdateAppearance {

    public final int color;
    public final String text;

    public TextColorSpan(int color, String text) {
        this.color = color;
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(color);
    }
}
